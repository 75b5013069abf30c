/*
 * Read-only view of an Ethereum transaction whose payload is one of six kinds: plain transfer,
 * ERC20 transfer, ERC20 approve, ERC721 transfer, ERC1155 transfer and generic contract call. Each
 * kind has a has method, a getter returning the message and an OrBuilder getter returning a
 * read-only view. getTransactionOneofCase reports the payload case as an enum, and the remaining
 * methods give generic access to fields by descriptor.
 */
package wallet.core.jni.proto;

import com.google.protobuf.Ll_2;
import com.google.protobuf.Uuuu_2;
import com.google.protobuf.Xxxxxxxxx_2;
import com.google.protobuf.f3;
import com.google.protobuf.h7;
import com.google.protobuf.j3;
import com.google.protobuf.m3;

import java.util.List;
import java.util.Map;

public interface Ethereum$TransactionOrBuilder extends m3 {
   /**
    * Returns the generic contract call payload; use hasContractGeneric to tell whether it is
    * actually set.
    */
   Ethereum$Transaction$ContractGeneric getContractGeneric();

   Ethereum$Transaction$ContractGenericOrBuilder getContractGenericOrBuilder();

   @Override
   f3 getDefaultInstanceForType();

   @Override
   j3 getDefaultInstanceForType_2();

   @Override
   Ll_2 getDescriptorForType();

   Ethereum$Transaction$ERC1155Transfer getErc1155Transfer();

   Ethereum$Transaction$ERC1155TransferOrBuilder getErc1155TransferOrBuilder();

   Ethereum$Transaction$ERC20Approve getErc20Approve();

   Ethereum$Transaction$ERC20ApproveOrBuilder getErc20ApproveOrBuilder();

   Ethereum$Transaction$ERC20Transfer getErc20Transfer();

   Ethereum$Transaction$ERC20TransferOrBuilder getErc20TransferOrBuilder();

   Ethereum$Transaction$ERC721Transfer getErc721Transfer();

   Ethereum$Transaction$ERC721TransferOrBuilder getErc721TransferOrBuilder();

   @Override
   Object getField(Uuuu_2 field);

   String getInitializationErrorString();

   Uuuu_2 getOneofFieldDescriptor(Xxxxxxxxx_2 oneof);

   Object getRepeatedField(Uuuu_2 field, int index);

   int getRepeatedFieldCount(Uuuu_2 field);

   /**
    * Lets callers switch on the payload case instead of calling each of the six has methods in
    * turn.
    */
   Ethereum$Transaction$TransactionOneofCase getTransactionOneofCase();

   Ethereum$Transaction$Transfer getTransfer();

   Ethereum$Transaction$TransferOrBuilder getTransferOrBuilder();

   @Override
   h7 getUnknownFields();

   boolean hasContractGeneric();

   boolean hasErc1155Transfer();

   boolean hasErc20Approve();

   boolean hasErc20Transfer();

   boolean hasErc721Transfer();

   @Override
   boolean hasField(Uuuu_2 field);

   boolean hasOneof(Xxxxxxxxx_2 oneof);

   /**
    * Reports whether the plain transfer payload is present.
    */
   boolean hasTransfer();

   @Override
   boolean isInitialized();

   List<String> findInitializationErrors();

   @Override
   Map<Uuuu_2, Object> getAllFields();
}
