package cn.lorrolor.dbcenter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the chat SDK database: creates the message table and the template and waiter list
 * tables with the columns XNDbHelper reads and writes. msgTime is an integer so that it sorts and
 * compares by time.
 */
public class DbCreatHelper extends SQLiteOpenHelper {

    public DbCreatHelper(Context context) {
        super(context, "lorrolor_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        NDbManger names = NDbManger.getInstance();
        db.execSQL("create table " + names.getTableName() + "(fromUser text,toUser text,conversionId text,"
                + "msgTime integer,msgID text,msgContent text,msgType text,superMsgType text,msgStatus text,waiterId text)");
        db.execSQL("create table " + names.getCustListTableName() + "(templateId text,templateName text,"
                + "lastMsgContent text,unReadMsgCount text,lastMsgTime text,templateIcon text)");
        db.execSQL("create table " + names.getWaiterListTableName() + "(waiterId text,waiterName text,"
                + "lastMsgContent text,unReadMsgCount text,lastMsgTime text,templateIcon text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
