/*
 * Tests the chat SDK's message store. msg builds one message JSON string for conversation kf_1,
 * and read turns a page of results into id:content strings for comparison. The test saves, updates
 * and deletes messages through XNDbHelper and checks what selectMsg returns, then saves two
 * last-message entries for one contact and checks that the contact list holds the newer.
 */
package com.ixdator.ninecow.base;

import static org.junit.Assert.assertEquals;

import com.ixdator.ninecow.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.lorrolor.dbcenter.DbCreatHelper;
import cn.lorrolor.dbcenter.XNDbHelper;

/** The chat SDK's XNDbHelper over DbCreatHelper: messages and the contact list stored and read back. */
public class ChatDbTest extends Host {

    private static String msg(String id, long time, String type, String content) {
        // JSONObject.quote escapes the content, so the nested JSON travels as a string value.
        return "{\"userId\":\"u1\",\"toUsers\":\"kf_1\",\"converId\":\"c1\",\"msgId\":\"" + id + "\",\"msgTime\":\"" + time
                + "\",\"msgType\":\"" + type + "\",\"msgContent\":" + JSONObject.quote(content) + "}";
    }

    private static List<String> read(List<JSONObject> page) throws Exception {
        List<String> out = new ArrayList<>();
        for (JSONObject json : page) out.add(json.getString("msgId") + ":" + json.getString("msgContent"));
        return out;
    }

    @Test
    public void storesAndReadsMessages() throws Exception {
        XNDbHelper db = XNDbHelper.getInstance(new DbCreatHelper(RuntimeEnvironment.getApplication()));
        db.saveMsg(msg("m1", 1000, "11", "{\"text\":\"你好\"}"));
        db.saveMsg(msg("m2", 2000, "11", "{\"text\":\"在吗\"}"));
        db.saveMsg(msg("m9", 3000, "99", "{}"));
        // Same id m1 with new content; the assertions expect it to replace the stored row.
        db.saveMsg(msg("m1", 1000, "11", "{\"text\":\"您好\"}"));
        // Status 1 for m2 comes back as a sendstatus field merged into its content.
        db.upDateMsg("m2", 1);
        // newest first; type 99 is not read back; a known id is updated, not stored twice
        assertEquals("[m2:{\"text\":\"在吗\",\"sendstatus\":1}, m1:{\"text\":\"您好\"}]", read(db.selectMsg("kf_1", 10, 0)).toString());
        // With 2000 as the last argument only m1, timed 1000, comes back, so the value bounds
        // msgTime from above.
        assertEquals("[m1:{\"text\":\"您好\"}]", read(db.selectMsg("kf_1", 10, 2000)).toString());
        db.deleteMsg("m1");
        assertEquals(1, db.selectMsg("kf_1", 10, 0).size());

        db.saveLastMsg("kf_1", "客服", "w1", "小美", "你好", "1", "1000", "icon");
        db.saveLastMsg("kf_1", "客服", "w1", "小美", "在吗", "1", "2000", "icon");
        JSONObject contact = db.selectLastMsg().get(0);
        // The second saveLastMsg for kf_1 replaced the first: content and time are the newer ones
        // and the unread count reads 0.
        assertEquals("客服 在吗 2000 0", contact.getString("templateName") + " " + contact.getString("lastMsgContent")
                + " " + contact.getString("lastMsgTime") + " " + contact.getString("unReadMsgCount"));
    }
}
