package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.TypeReference;
import com.valnonix.chainge.android.entity.ContactModel;
import com.valnonix.chainge.android.network.ResponseApi;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The amount, date and JSON rules that the screens' jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void amountsAreScaledAndRoundedByTheirRules() {
        // percentage of an amount, exact division by 100, zero percent short-cuts to "0"
        assertEquals("10", DecimalUtils.percentageOf("50", "20"));
        assertEquals("0", DecimalUtils.percentageOf("0", "20"));
        // multiply2 guards empty and zero operands
        assertEquals("0", DecimalUtils.multiply2("", "3"));
        assertEquals("7.5", DecimalUtils.multiply2("2.5", "3"));
        // divide2 divides its second argument by the first, six decimals half-up
        assertEquals("0.333333", DecimalUtils.divide2("3", "1"));
        assertEquals("0.666667", DecimalUtils.divide2("3", "2"));
        assertEquals("0", DecimalUtils.divide2("0", "2"));
        // whole-number percentage rounds half-up
        assertEquals("2", DecimalUtils.percentageRounded("3", "50"));
        assertEquals("1", DecimalUtils.percentageRounded("3", "40"));
        // str2 * str <= str3, any empty argument fails
        assertTrue(DecimalUtils.isWithinLimit("2", "3", "6"));
        assertFalse(DecimalUtils.isWithinLimit("2", "3", "5.99"));
        assertFalse(DecimalUtils.isWithinLimit("2", "", "6"));
    }

    @Test
    public void datesAreCutParsedAndCounted() {
        assertEquals("2021-03-05", DateUtils.trimToDate("2021-03-05 09:07:02"));
        assertEquals("2021-03", DateUtils.trimToDate("2021-03"));
        assertEquals("2020-12", DateUtils.getPreviousMonth("2021-01-15"));
        assertEquals("2021-02", DateUtils.getPreviousMonth("2021-03-31"));
        assertEquals(4, DateUtils.daysBetween("2021-03-01", "2021-03-05"));
        assertEquals(1, DateUtils.daysBetween("2021-03-01", "not a date"));
        assertEquals(0, DateUtils.daysBetween("", "2021-03-05"));
        assertNull(DateUtils.parseDate(""));
        assertNull(DateUtils.parseDate("05/03/2021"));
        assertEquals(Arrays.asList(2021, 11, 11), DateUtils.getDateParts(0));
    }

    @Test
    public void timesAreShownWithTheZoneOffsetAddedOnce() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        long tenOClockUtc = 36_000_000L; // 1970-01-01 10:00 UTC, 18:00 at +8
        assertEquals("1970-01-01 18:00", DateUtils.formatMinute(tenOClockUtc));
        // the offset is added on top of the zone's own, which moves 18:00 to 02:00 next day
        assertEquals(28_800_000L, DateUtils.applyOffset(0));
        assertEquals("1970-01-02", DateUtils.formatDateWithOffset(tenOClockUtc));
        assertEquals("1970-01-02 02:00:00", DateUtils.formatSecondWithOffset(tenOClockUtc));
        assertEquals(Arrays.asList(1970, 1, 2), DateUtils.getDateParts(tenOClockUtc));
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        assertEquals(5, DateUtils.getTimezoneOffsetHours());
    }

    @Test
    public void serverAnswersParseAndBadTextIsHandledPerMember() throws Exception {
        String answer = "{\"status\":0,\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":4,\"userName\":\"ann\",\"amount\":\"9.5\"}]}";
        ResponseApi<List<ContactModel>> reply =
                JsonUtils.fromJsonType(answer, new TypeReference<ResponseApi<List<ContactModel>>>() {}.getType());
        assertEquals(200, reply.getCode());
        assertEquals("ann", reply.getData().get(0).getUserName());
        assertEquals("ok", JsonUtils.getJsonString(answer, "msg"));
        // getJsonString swallows bad text and absent tags
        assertNull(JsonUtils.getJsonString("{bad", "msg"));
        assertNull(JsonUtils.getJsonString(answer, "missing"));
        // fromJsonType lets parse errors reach the caller
        try {
            JsonUtils.fromJsonType("{bad", ContactModel.class);
            fail("parse error expected");
        } catch (RuntimeException expected) {
            // the caller decides
        }
        // a null text parses as "null", which gives null
        assertNull(JsonUtils.fromJsonClass(null, ContactModel.class));
        // request bodies are UTF-8 JSON
        RequestBody body = JsonUtils.toJsonRequestBody(reply.getData().get(0));
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("ann", JsonUtils.getJsonString(buffer.readUtf8(), "userName"));
    }
}
