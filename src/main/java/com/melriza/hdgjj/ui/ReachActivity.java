/*
 * A searchable list of this app's query and service entries. Each time the activity is created,
 * initData fills listCommon with fixed entries, and createSearch writes them into a fresh mydata
 * table in the private search.db database. Tapping rl_wode runs search, which matches the typed
 * text against titles with SQL LIKE and shows the matching rows through ReachAdapter. Tapping a
 * result opens a page according to its format value. An entry needs login when its name value is
 * "1" and no user id is set, and then LoginActivity opens instead.
 */
package com.melriza.hdgjj.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.adapter.ReachAdapter;
import com.melriza.hdgjj.bean.CommonBean;
import com.melriza.hdgjj.common.Base.BaseApp;
import com.melriza.hdgjj.ui.more.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 此判定为全局搜索
 */
public class ReachActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText et_search;
    private ListView reach_result;
    private RelativeLayout rl_back;         //返回事件
    private RelativeLayout rl_wode;         //搜索
    /**
     * Current search results. The same instance backs the adapter and the item click handler, so a
     * position in the ListView indexes straight into this list.
     */
    private List<CommonBean> list;
    /**
     * Every searchable entry, used only as the source rows that createSearch writes to the
     * database.
     */
    private List<CommonBean> listCommon;
    private ReachAdapter reachAdapter;
    private String[] mItems = {"公积金基本信息查询","公积金明细查询","贷款账户信息查询",
            "贷款明细信息查询","贷款进度查询","对账单信息查询","预约申请","预约查询与撤销",
            "预约功能简介","排队信息查询","公积金异地转移接续申请","偿还公积金贷款提取","离退休提取",
            "购买自助住房提取","租房提取","建造防锈自住住房提取申请","大修住房提取申请","商贷首付款提取申请",
            "商业贷款提取","商业贷款提取","失业类提取","贷款受理申请","提前还款","委托扣划签约","还款账户变更","政策法规",
            "服务渠道","业务指南","新闻中心","常见问题","公积金利率","网点查询","贷款楼盘","还款试算","贷款资讯","投诉建议","网上调查","柜面评价","机构简介"};
    private String[] synbol = {"AccountList"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reach);
        et_search = (EditText) findViewById(R.id.et_search);
        reach_result = (ListView) findViewById(R.id.reach_result);
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        rl_wode = (RelativeLayout)findViewById(R.id.rl_wode);
        rl_back.setOnClickListener(this);
        rl_wode.setOnClickListener(this);
        // Both lists must exist before initData runs and before any click, because initData,
        // search and the item listener use them without null checks.
        list = new ArrayList<>();
        listCommon = new ArrayList<>();
        //初始化数据
        initData();

        reach_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only formats "1" and "2" are handled; a row with any other format does nothing
                // when tapped.
                switch (list.get(position).getFormat()){
                    case "1":
                        Intent intent;
                        // The login check is the same in both branches: a name of "1" with BaseApp
                        // reporting no user id sends the user to LoginActivity, and the target
                        // page is not opened.
                        if ("1".equals(list.get(position).getName()) && BaseApp.getInstance().noUserId()){
                            intent = new Intent(ReachActivity.this, LoginActivity.class);
                        }else {
                            intent = new Intent(ReachActivity.this, WebCommonActivity.class);
                            intent.putExtra("title",list.get(position).getTitle());
                            // For format "1", info is passed as the "fn" extra, for example
                            // "AccountList" for the account query entry.
                            intent.putExtra("fn",list.get(position).getInfo());
                        }
                        startActivity(intent);
                        break;
                    case "2":
                        if ("1".equals(list.get(position).getName()) && BaseApp.getInstance().noUserId()){
                            intent = new Intent(ReachActivity.this, LoginActivity.class);
                        }else {
                            // For format "2", info is used as an intent action string, such as
                            // "com.melriza.hdgjj.GJJLL", so some activity must declare a matching
                            // intent filter.
                            intent = new Intent(list.get(position).getInfo());
                            intent.putExtra("title",list.get(position).getTitle());
                        }
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void initData() {
        // Clearing first keeps repeated calls from adding each entry twice to listCommon.
        listCommon.clear();
        listCommon.add(new CommonBean("1","1","公积金账户信息查询","AccountList"));
        listCommon.add(new CommonBean("1","1","公积金明细信息","AccountDetail"));
        listCommon.add(new CommonBean("1","1","贷款账户信息查询","LoanInfo2"));
        listCommon.add(new CommonBean("1","1","贷款明细信息查询","LoanDetail"));
        listCommon.add(new CommonBean("1","1","贷款进度查询","LoanSchedule"));
        listCommon.add(new CommonBean("1","1","对账单信息","AccountDoc"));
        listCommon.add(new CommonBean("1","1","预约申请","reserveApplication"));
        listCommon.add(new CommonBean("1","1","预约查询与撤销","reserveApplicationRevoke"));
        listCommon.add(new CommonBean("2","1","预约功能简介","ReservationIntroduction"));
        listCommon.add(new CommonBean("2","1","排队信息查询","queueInfo"));
        listCommon.add(new CommonBean("1","1","偿还公积金贷款提取","tiqusubmit/chgjjdktq"));
        listCommon.add(new CommonBean("1","1","离/退休提取","tiqusubmit/ltxtq"));
        listCommon.add(new CommonBean("1","1","购买自住住房提取","tiqusubmit-buy"));
        listCommon.add(new CommonBean("1","1","租房提取","tiqusubmit-rent"));
        listCommon.add(new CommonBean("1","1","商业贷款提取","tiqusubmit-commerciaLoan"));
        listCommon.add(new CommonBean("1","1","失业类提取","tiqusubmit-unemployment"));
        listCommon.add(new CommonBean("1","1","提前还款","loanPay"));
        listCommon.add(new CommonBean("1","1","委托扣划签约","loanSign"));
        listCommon.add(new CommonBean("1","1","还款账户变更","loanChange"));
        listCommon.add(new CommonBean("2","2","政策法规","com.melriza.hdgjj.DKSS"));
        listCommon.add(new CommonBean("2","2","服务渠道","com.melriza.hdgjj.fwqd"));
        listCommon.add(new CommonBean("2","2","业务指南","com.melriza.hdgjj.BSZN"));
        listCommon.add(new CommonBean("2","2","新闻中心","com.melriza.hdgjj.XWZX"));
        listCommon.add(new CommonBean("2","2","常见问题","com.melriza.hdgjj.BSZN"));
        listCommon.add(new CommonBean("2","2","公积金利率","com.melriza.hdgjj.GJJLL"));
        listCommon.add(new CommonBean("2","2","网点查询","com.melriza.hdgjj.WDCX"));
        listCommon.add(new CommonBean("2","2","贷款楼盘","com.melriza.hdgjj.DKLP"));
        listCommon.add(new CommonBean("2","2","还款试算","com.melriza.hdgjj.HKSS"));
        listCommon.add(new CommonBean("2","2","贷款资讯","com.melriza.hdgjj.LOANNEWS"));
        listCommon.add(new CommonBean("2","2","投诉建议","com.melriza.hdgjj.TSJY"));
        listCommon.add(new CommonBean("2","2","网上调查","com.melriza.hdgjj.WSDC"));
        listCommon.add(new CommonBean("2","2","柜面评价","com.melriza.hdgjj.GMPJ"));
        listCommon.add(new CommonBean("2","2","机构简介","com.melriza.hdgjj.JGJJ"));
        // This must run after listCommon is filled, because createSearch inserts whatever the list
        // holds at that moment.
        createSearch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
                /**
                 * 搜索
                 */
            case R.id.rl_wode:
                search();
                break;
        }
    }

    /**
     * 创建数据库
     */
    private void createSearch() {
        //1.根据名称创建或打开数据库
        SQLiteDatabase db = openOrCreateDatabase("search.db", Context.MODE_PRIVATE, null);
        //2.创建mydata
        String sql_table = "DROP TABLE IF EXISTS mydata";
        // Dropping the table on each call removes the rows from earlier launches, so the table
        // holds exactly the current listCommon entries and no duplicates.
        db.execSQL(sql_table);
        // id is filled automatically. The other four columns are the bean's title, format, name
        // (stored as isLogin) and info.
        sql_table = "CREATE TABLE mydata (id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR,format VARCHAR,isLogin VARCHAR, info VARCHAR)";
        //3.执行sql
        db.execSQL(sql_table);
        // 向表中添加数据，使用ContentValues。 健 - 值 样式添加数据
        for (int i = 0; i < listCommon.size(); i++) {
            ContentValues values = new ContentValues();
            // The bean's name value is stored in the isLogin column, and search reads it back into
            // name, so the login check still works on results.
            values.put("isLogin", listCommon.get(i).getName());
            values.put("title", listCommon.get(i).getTitle());
            values.put("format", listCommon.get(i).getFormat());
            values.put("info", listCommon.get(i).getInfo());
            // The rows are inserted one at a time with no transaction.
            db.insert("mydata", null, values);
        }
        db.close();
    }


    /**
     * 对创建Sql进行搜索
     */
    private void search() {
            // The text is trimmed, so input made only of spaces counts as empty and runs no query.
            String where = et_search.getText().toString().trim();
        // Results are cleared before every search, so an empty query leaves the list showing
        // nothing.
        if (list.size() != 0){
            list.clear();
        }
        if (!TextUtils.isEmpty(where)) {
            //1.根据名称创建或者打开数据库
            SQLiteDatabase db = openOrCreateDatabase("search.db", Context.MODE_PRIVATE, null);
            //2.执行具体的查询语句
            String sqlString = "SELECT * FROM mydata WHERE title LIKE ?";
            // The term is bound as a parameter and wrapped in % on both sides, so it matches
            // anywhere in a title. For example, "贷款" matches 贷款账户信息查询, 偿还公积金贷款提取 and 贷款楼盘.
            Cursor cursor = db.rawQuery(sqlString, new String[]{"%" + where + "%"});
            //3.获取具体的数据
            while (cursor.moveToNext()) {
                // Column indexes are looked up by name, so this loop does not depend on the column
                // order in the CREATE TABLE statement.
                int index_isLogin = cursor.getColumnIndex("isLogin");
                String name = cursor.getString(index_isLogin);
                int index_title = cursor.getColumnIndex("title");
                String title = cursor.getString(index_title);
                int index_format = cursor.getColumnIndex("format");
                String format = cursor.getString(index_format);
                int index_info = cursor.getColumnIndex("info");
                String info = cursor.getString(index_info);
                // Each row becomes a bean through its setters, with the same four fields that
                // createSearch wrote.
                CommonBean commonBean = new CommonBean();
                commonBean.setName(name);
                commonBean.setTitle(title);
                commonBean.setFormat(format);
                commonBean.setInfo(info);
                list.add(commonBean);
            }
            //4.关闭数据库和cursor
            db.close();
            cursor.close();
        }
        // A new adapter is built over list after every search, including empty ones, so the
        // ListView always shows the latest result set.
        reachAdapter = new ReachAdapter(ReachActivity.this, list);
        reach_result.setAdapter(reachAdapter);
        reachAdapter.notifyDataSetChanged();
    }
}
