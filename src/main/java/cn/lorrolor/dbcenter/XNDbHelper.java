/*
 * Stores chat messages and per-contact summary rows in SQLite through a DbCreatHelper, asking
 * NDbManger for the table names on each call. saveMsg inserts a message unless checkNewMsg already
 * finds its msgId; in that case upDateMsg overwrites only the stored content. saveLastMsg upserts
 * a row in both the template list table and the waiter list table, using the three-argument
 * checkNewMsg and upDateLastMsg. selectMsg pages a user's messages newest first, and selectLastMsg
 * reads whichever list table GlobalUtilFactory.hasBeenListType selects. Most methods catch and
 * print exceptions, so failures show up as null, false or no change rather than as thrown errors.
 */
package cn.lorrolor.dbcenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.imInf.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each instance only wraps the DbCreatHelper it was built with; every query and write opens its
 * database handle from that helper.
 */
public class XNDbHelper {

    private DbCreatHelper db = null;

    /**
     * Reassigned on every getInstance call and not read anywhere else in this class.
     */
    private static XNDbHelper helper = null;//当前实例

    private XNDbHelper(DbCreatHelper db) {
        this.db = db;
    }

    /**
     * 每次调用都重新创建dbHelper
     */
    public static XNDbHelper getInstance(DbCreatHelper db) {
        // The previous instance is always discarded, so this is not a singleton: each call returns
        // a new helper, and references obtained earlier keep their own DbCreatHelper.
        helper = null;
        helper = new XNDbHelper(db);
        return helper;
    }

    /**
     * 将消息存入数据库
     *
     * @param jsonMsg 单条消息
     */

    public void saveMsg(String jsonMsg) {
        try {
            // A null or empty string stores nothing and logs nothing.
            if (TextUtils.isEmpty(jsonMsg)) {
                return;
            }

            // Malformed JSON throws here; the outer catch prints it and no row is written.
            JSONObject json = new JSONObject(jsonMsg);
            NLogger.t("数据库存消息").json(json.toString());

            //打包要存储的数据
            Object[] msg_record = new Object[]{
                    json.optString("userId"),//fromuser
                    json.optString("toUsers"),//toUser
                    json.optString("converId"),//会话id
                    json.optString("msgTime"),//时间戳
                    json.optString("msgId"),//消息id
                    json.optString("msgContent"),//消息里面的所有内容
                    json.optString("msgType"),//消息类型
                    json.optString("superMsgType"),
                    json.optString("msgStatus"),
                    json.optString("waiterId")
            };

            //获得writebaledatabase对象存储数据库
            SQLiteDatabase db_helper = db.getWritableDatabase();
            // 判断这条消息是否存储过
            String tableName = NDbManger.getInstance().getTableName();
            // Duplicate detection is by msgId alone; if checkNewMsg cannot query, it answers true,
            // so the message is inserted.
            boolean isNewMsg = checkNewMsg(json.optString("msgId"));
            if (isNewMsg) {//新消息
                //开始存储这条消息
                db_helper.execSQL("insert into " + tableName + "(fromUser,toUser,conversionId,msgTime,msgID,msgContent,msgType,superMsgType,msgStatus,waiterId)values(?,?,?,?,?,?,?,?,?,?)", msg_record);
                NLogger.t("数据库存消息").i("......新消息存储.....");
            }else {//如果已经存过这条消息，更新这条消息
                // On a repeat msgId only msgContent is rewritten, and upDateMsg parses the JSON
                // again; msgStatus, msgTime and the other columns keep their stored values.
                upDateMsg(jsonMsg);
                NLogger.t("数据库存消息").i("......老消息更新......");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据消息id更新消息
     * @param jsonMsg
     */

    public void upDateMsg(String jsonMsg){
        // Null or empty input returns before the database is opened.
        if (TextUtils.isEmpty(jsonMsg)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonMsg);
            String msgContent = jsonObject.optString("msgContent");
            String msgId = jsonObject.optString("msgId");
            SQLiteDatabase db_helper = db.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("msgContent",msgContent);
            String[] args = new String[1];
            args[0] = msgId;
            String tableName = NDbManger.getInstance().getTableName();
            // Rewrites msgContent on every row with this msgID; if no row matches, nothing changes
            // and no row is inserted.
            db_helper.update(tableName,cv,"msgID=?",args);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Writes the same last content, time and icon to two tables: a template row keyed by
     * templateId and a waiter row keyed by waiterId. templateName and waiterName are written only
     * when a row is first inserted.
     */
    public void saveLastMsg(String templateId, String template_name, String waiterId, String waiterName, String lastContent, String unReadCount, String lastTime, String templateIcon) {

        try {
            // An empty templateId skips both tables, including the waiter table.
            if (TextUtils.isEmpty(templateId)) {
                return;
            }
            Object[] msg_record = new Object[]{
                    templateId,
                    template_name,
                    lastContent,
                    unReadCount,
                    lastTime,
                    templateIcon
            };

            //获得writebaledatabase对象存储数据库
            SQLiteDatabase db_helper = db.getWritableDatabase();
            // 判断这条消息是否存储过
            String custTableName = NDbManger.getInstance().getCustListTableName();
            // The three-argument checkNewMsg returns false when its query fails, so an error sends
            // this path to the update branch rather than the insert.
            boolean isNewMsg = checkNewMsg(templateId,custTableName,true);
            if (isNewMsg){
                db_helper.execSQL("insert into "+custTableName+"(templateId,templateName,lastMsgContent,unReadMsgCount,lastMsgTime,templateIcon)values(?,?,?,?,?,?)",msg_record);
            }
            else {
                // Status 1 replaces content and time and resets the unread count to "0"; the
                // unReadCount argument is used only on insert.
                upDateLastMsg(templateId,custTableName,lastContent,lastTime,1,true);
            }

            //存储客服名单
            Object[] list_record = new Object[]{
                    waiterId,
                    waiterName,
                    lastContent,
                    unReadCount,
                    lastTime,
                    templateIcon
            };
            String waiterTableName = NDbManger.getInstance().getWaiterListTableName();
            // The waiter row is handled independently of the template branch above, so a template
            // insert can pair with a waiter update or the reverse.
            boolean isNewWaiter = checkNewMsg(waiterId,waiterTableName,false);
            if (isNewWaiter){
                db_helper.execSQL("insert into "+waiterTableName+"(waiterId,waiterName,lastMsgContent,unReadMsgCount,lastMsgTime,templateIcon)values(?,?,?,?,?,?)",list_record);
            }
            else {
                upDateLastMsg(waiterId,waiterTableName,lastContent,lastTime,1,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns true only when the id is non-blank after trimming and differs from the global
     * converId. A null id throws a NullPointerException, which is not caught here.
     */
    private boolean checkConverID(String conversationId) {
        if (conversationId.trim().length() != 0) {
            if (!conversationId.equals(GlobalUtilFactory.getGlobalUtil().converId)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 根据目标用户id遍历数据库，找出值并返回
     *
     * @param userId   目标用户id
     * @param pageSize 每页条数
     * @param lastTime 上一条消息的时间
     */

    public List<JSONObject> selectMsg(String userId, int pageSize, long lastTime) {
        NLogger.t("数据库取消息").i("数据库取消息step1,target：%s；lastTime：%s；ntid：%s；uid：%s", userId, lastTime,  SDKCoreManager.getInstance().getNtid(), SDKCoreManager.getInstance().getUserId());
        Cursor cursor = null;
        try {
            SQLiteDatabase db_helper = db.getReadableDatabase();
            List<JSONObject> record_msg = null;
            // Empty userId returns null without querying, although a readable handle has already
            // been opened.
            if (TextUtils.isEmpty(userId)) {
                return null;
            }
            String timeStr;
            // lastTime 0 requests the first page; otherwise only rows strictly older are returned.
            // For example, if the previous page's oldest msgTime was 1000, pass 1000 to get rows
            // below 1000.
            if (lastTime == 0) {
                timeStr = " where toUser =? and msgType IN (?,?,?,?,?,?)";
            } else {
                timeStr = " where toUser =? and msgType IN (?,?,?,?,?,?)" +
                        " and msgTime < " + lastTime;
            }

            // The query binds userId plus the six type codes 11, 12, 13, 15, 14 and 17, sorts by
            // msgTime descending and takes pageSize rows. The offset stays 0 because paging is
            // done by time.
            String tableName = NDbManger.getInstance().getTableName();
            // 只查询这几种消息类型
            cursor = db_helper.rawQuery("select * from "
                    + tableName
                    + timeStr
                    + " order by msgTime desc" + " limit " + pageSize + " offset " + "0", new String[]{userId,
                    String.valueOf(11),
                    String.valueOf(12),
                    String.valueOf(13),
                    String.valueOf(15),
                    String.valueOf(14),
                    String.valueOf(17)
            });
            long msgTime = 0;
            record_msg = new ArrayList<>();
            List<String> list = new ArrayList<>();
            // When no rows match, the method returns null, not an empty list, so callers must
            // check for null.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String msgType = cursor.getString(cursor.getColumnIndex("msgType"));
                    String msgId = cursor.getString(cursor.getColumnIndex("msgID"));
                    String msgContent = cursor.getString(cursor.getColumnIndex("msgContent"));//消息里面的所有内容
                    String fromUser = cursor.getString(cursor.getColumnIndex("fromUser"));
                    String toUser = cursor.getString(cursor.getColumnIndex("toUser"));
                    String con_id = cursor.getString(cursor.getColumnIndex("conversionId"));//会话id
                    String superMsgType = cursor.getString(cursor.getColumnIndex("superMsgType"));
                    String status = cursor.getString(cursor.getColumnIndex("msgStatus"));
                    String waiterId = cursor.getString(cursor.getColumnIndex("waiterId"));
                    // A non-numeric msgTime throws outside the inner try; the outer catch then
                    // makes the whole call return null, dropping rows already built.
                    msgTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("msgTime")));
                    try {

                        JSONObject json = new JSONObject();
                        json.put("msgType", msgType);
                        json.put("msgContent", msgContent);
                        json.put("msgId", msgId);
                        json.put("userId", fromUser);
                        json.put("toUsers", toUser);
                        json.put("converId", con_id);
                        json.put("msgTime", msgTime);
                        json.put("superMsgType", superMsgType);
                        json.put("msgStatus", status);
                        json.put("waiterId", waiterId);
                        // Rows sharing a msgId are collapsed: only the first one seen, which is
                        // the newest, is kept.
                        if (!list.contains(msgId)) {

                            record_msg.add(json);
                            list.add(msgId);
                        }
                        NLogger.t("数据库取消息").i("数据库取消息step2,result：%s", json.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                NLogger.t("数据库取消息").i("数据库取消息step3,size：%s", record_msg.size());
                return record_msg;
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 查询历史联系人数据
     */
    public List<JSONObject> selectLastMsg() {
        Cursor cursor = null;
        try {
            int type = 0;
            // hasBeenListType 0 reads the template list table; any other value reads the waiter
            // list table.
            if (GlobalUtilFactory.hasBeenListType == 0) {
                type = 1;
            }

            SQLiteDatabase db_helper = db.getReadableDatabase();
            List<JSONObject> record_msg = null;
            cursor = db_helper.rawQuery("select * from " + (type == 1 ? NDbManger.getInstance().getCustListTableName() : NDbManger.getInstance().getWaiterListTableName()), null);
            record_msg = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // The id and name fields from the other table stay empty, so every JSON object
                    // carries all four keys whichever table was read.
                    String templateId = "";
                    String templateName = "";
                    String waiterId = "";
                    String waiterName = "";
                    if (type == 1) {
                        templateId = cursor.getString(cursor.getColumnIndex("templateId"));
                        templateName = cursor.getString(cursor.getColumnIndex("templateName"));
                    } else {
                        waiterId = cursor.getString(cursor.getColumnIndex("waiterId"));
                        waiterName = cursor.getString(cursor.getColumnIndex("waiterName"));
                    }
                    String lastMsgContent = cursor.getString(cursor.getColumnIndex("lastMsgContent"));//消息里面的所有内容
                    String unReadMsgCount = cursor.getString(cursor.getColumnIndex("unReadMsgCount"));
                    String lastMsgTime = cursor.getString(cursor.getColumnIndex("lastMsgTime"));
                    String templateIcon = cursor.getString(cursor.getColumnIndex("templateIcon"));


                    try {
                        JSONObject json = new JSONObject();
                        json.put("templateId", templateId);
                        json.put("templateName", templateName);
                        json.put("waiterId", waiterId);
                        json.put("waiterName", waiterName);
                        json.put("lastMsgContent", lastMsgContent);
                        json.put("templateIcon", templateIcon);
                        json.put("lastMsgTime", lastMsgTime);
                        json.put("unReadMsgCount", unReadMsgCount);
                        NLogger.t("数据库取消息").i("数据库取最后一条消息：%s", json.toString());
                        record_msg.add(json);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Non-empty table gives the list; an empty table falls through to null below.
                return record_msg;
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //根据msgid更新消息的状态发送成功或失败
    public void upDateMsg(String msgId, int status) {
        NLogger.t("数据库存消息").i("数据库更新消息状态msgId：%s；status：%s", msgId, status);
        Cursor cursor = null;
        try {
            SQLiteDatabase db_helper = db.getWritableDatabase();
            // Empty msgId returns early; the cursor is still null, so the finally block has
            // nothing to close.
            if (TextUtils.isEmpty(msgId)) {
                return;
            }
            String tableName = NDbManger.getInstance().getTableName();
            cursor = db_helper.rawQuery("select * from " + tableName + " where msgID=?", new String[]{msgId});
            String content = "";
            if (cursor != null && cursor.getCount() > 0) {
                // For each matching row, the stored msgContent is parsed as JSON, gets a
                // sendstatus field and is written back. Content that is not JSON throws inside the
                // inner try, and that row is left unchanged.
                while (cursor.moveToNext()) {
                    content = cursor.getString(cursor.getColumnIndex("msgContent"));//消息里面的所有内容
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        jsonObject.put("sendstatus", status);
                        String msgContent = jsonObject.toString();
                        ContentValues cv = new ContentValues();
                        cv.put("msgContent", msgContent);
                        String[] args = {msgId};
                        // The update matches by msgID, so every row with this id is overwritten on
                        // each pass; with duplicate rows, the last row processed decides the
                        // content all of them keep.
                        db_helper.update(NDbManger.getInstance().getTableName(), cv, "msgID=?", args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * @param userId
     * @param tableName
     * @param lastMsgContent 最后一条消息的文字内容
     * @param time           最后一条消息的时间
     * @param status         0清零未读数，1更新最后一条消息并清零未读数，2更新最后一条消息并未读数+1
     */
    public void upDateLastMsg(String userId, String tableName, String lastMsgContent, String time, int status, boolean isTemplate) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db_helper = db.getWritableDatabase();
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            // isTemplate picks the key column, templateId or waiterId, and the same choice is
            // repeated in the update below.
            cursor = db_helper.rawQuery("select * from " + tableName + " where " + (isTemplate ? "templateId" : "waiterId") + "=?", new String[]{userId});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        ContentValues cv = new ContentValues();
                        String unReadMsgCount = "0";
                        // Status 2 reads the current count and adds one, so "4" becomes "5". A
                        // non-numeric count throws NumberFormatException, the inner catch skips
                        // that row, and the count is left as it was.
                        if (status == 2) {
                            unReadMsgCount = "" + (Integer.valueOf(cursor.getString(cursor.getColumnIndex("unReadMsgCount"))) + 1);
                        }

                        // Only statuses 1 and 2 touch content and time; status 0, and any other
                        // value such as 3, only writes an unread count of "0".
                        if (status == 1 || status == 2) {
                            cv.put("lastMsgContent", lastMsgContent);
                            cv.put("lastMsgTime", time);
                        }
                        cv.put("unReadMsgCount", unReadMsgCount);
                        // Updates every row with this key, not only the row under the cursor.
                        db_helper.update(tableName, cv, (isTemplate ? "templateId" : "waiterId") + "=?", new String[]{userId});
                    } catch (Exception e) {
                        // 单条记录更新失败时跳过，继续处理下一条
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //删除一条消息
    public boolean deleteMsg(String msgId) {
        NLogger.t("数据库存消息").i("数据库删除某一条消息msgId：%s；", msgId);
        try {
            SQLiteDatabase db_helper = db.getWritableDatabase();
            String[] args = {msgId};
            String tableName = NDbManger.getInstance().getTableName();
            // Deletes every row with this msgId; true when at least one row was removed.
            return db_helper.delete(tableName, "msgID=?", args) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the delete threw.
        return false;
    }

    /**
     * 判断数据库里是否存过这条数据
     *
     * @return 未存过时返回true
     */

    public boolean checkNewMsg(String msgId) {
        // The database is opened outside the try, so a failure here propagates to the caller;
        // saveMsg catches it, and its message is not saved.
        SQLiteDatabase db_helper = db.getReadableDatabase();
        String tableName = NDbManger.getInstance().getTableName();
        boolean bool = true;

        // The try-with-resources closes the cursor, so the explicit close below is a second close
        // of the same cursor.
        try (Cursor cursor = db_helper.rawQuery("select * from " + tableName + " where msgID=?", new String[]{msgId})) {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    bool = false;
                } else {
                    bool = true;
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Query errors count as a new message, so saveMsg inserts rather than updates.
            bool = true;
        }
        return bool;
    }

    /**
     * 判断列表里是否存过该模板或客服
     *
     * @return 未存过时返回true
     */
    public boolean checkNewMsg(String id, String tableName, boolean isTemplate) {
        // Unlike the one-argument overload, errors return false here, so saveLastMsg updates an
        // existing row instead of inserting a possible duplicate.
        boolean bool = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db_helper = db.getReadableDatabase();
            // The key column depends on isTemplate; the id is passed as a bind argument, while the
            // table name is concatenated into the SQL.
            cursor = db_helper.rawQuery("select * from " + tableName + " where " + (isTemplate ? "templateId" : "waiterId") + "=?", new String[]{id});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    bool = false;
                } else {
                    bool = true;
                }

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            bool = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bool;
    }
}
