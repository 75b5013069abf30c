// Stand-in for the NFC card SDK's command chain (not served), under the name the app imports: the command
// APDUs that one signing request is sent to the card as, in order.
package apdu;

import java.util.ArrayList;
import java.util.List;

public class ApduChain {
    final List<byte[]> chain = new ArrayList<>();

    public List<byte[]> GetChain() {
        return chain;
    }

    public void add(byte[] apdu) {
        chain.add(apdu);
    }
}
