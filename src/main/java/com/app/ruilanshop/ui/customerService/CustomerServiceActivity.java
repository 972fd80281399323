/*
 * Customer-service chat screen. It loads message history through the presenter and receives live
 * messages over a JWebSocketClient, merging both into allList, which CustomerServiceAdapter
 * displays. lazyLoad reads the id extra, asks for the first history page, opens the socket and
 * wires the send button. Socket messages are converted on the socket's thread and posted to the
 * main-thread handler. Messages that arrive before history has created the adapter are held in
 * addallList and added after the history. Pull-to-refresh prepends older pages, onResume
 * reconnects after a close, and onDestroy closes the socket.
 */
package com.app.ruilanshop.ui.customerService;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.ImDto;
import com.app.ruilanshop.bean.ImShopDto;
import com.app.ruilanshop.bean.ServiceDto;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CustomerServiceActivity extends BaseMvpActivity<CustomerServicePresenter>
        implements CustomerServiceView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.right_name)
    TextView rightName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    public static final String path = "/CustomerService/CustomerServiceActivity";
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.imcontent)
    EditText imcontent;
    /**
     * Shared backing list for the adapter, oldest message first; history pages are added at the
     * front and live messages at the end.
     */
    private List<ServiceDto> allList = new ArrayList<>();
    /**
     * Holds socket messages that arrived while mAdapter was still null; showServiceList merges
     * them in.
     */
    private List<ServiceDto> addallList = new ArrayList<>();

    private CustomerServiceAdapter mAdapter;
    /**
     * True while addallList holds messages that have not yet been merged.
     */
    private boolean ifadd = false;
    /**
     * Set by the socket's onClose; onResume reads it to decide whether to reconnect.
     */
    private boolean ifClose = false;
    /**
     * Read from the "id" extra (default 0) and sent as eid in the socket URL.
     */
    private int id;

    /**
     * Without a stored userId it opens the login screen and does not start the chat.
     */
    public static void toActivity(Context context, int id) {
        if (TextUtils.isEmpty(AccountHelper.getInstance().getData(AccountHelper.userId))) {
            LoginActivity.toActivity(context);
            return;
        }
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected CustomerServicePresenter createPresenter() {
        return new CustomerServicePresenter(this);
    }

    @Override
    public void onBindView() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "客户服务中心");
        swipeLayout.setOnRefreshListener(this);
        // Must be read before initIm, because the socket URL includes it.
        id = getIntent().getIntExtra("id", 0);
        // The result arrives in showServiceList, which creates the adapter if it does not exist
        // yet.
        mPresenter.getLogs(1);
        initIm();
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(imcontent.getText().toString())) {
                    ToastUtil.show("请输入您要发送的内容");
                    return;
                }
                // Sends only on an open socket; otherwise the text stays in the box and nothing is
                // shown.
                if (client != null && client.isOpen()) {
                    client.send(imcontent.getText().toString());
                    ServiceDto dto = new ServiceDto();
                    dto.setContent(imcontent.getText().toString());
                    // Local messages use fromOrTo 0 and type 0, and are shown at once without
                    // waiting for an echo from the server.
                    dto.setFromOrTo(0);
                    dto.setType(0);
                    dto.setCustomerrHeadPic(AccountHelper.getInstance().getData(AccountHelper.headurl));
                    dto.setCreateTime(new Date().getTime()+"");
                    allList.add(dto);
                    // If history has not arrived yet, the first sent message creates the adapter;
                    // a later showServiceList then adds history in front of it in the same list.
                    if (mAdapter == null) {
                        mAdapter = new CustomerServiceAdapter(allList);
                        linearLayoutManager = new LinearLayoutManager(CustomerServiceActivity.this);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setEnableLoadMore(false);
                        recyclerView.scrollToPosition(allList.size() - 1);
                    } else {
                        mAdapter.setNewData(allList);
                    }
                    recyclerView.scrollToPosition(allList.size() - 1);
                    imcontent.setText("");
                }
            }
        });

    }

    private JWebSocketClient client;
    /**
     * No Looper is passed, so the handler uses the looper of the thread that creates the activity,
     * which is where adapter and RecyclerView updates must run.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 消息在连接线程收到，在主线程这里加入列表
                ServiceDto serviceDto = (ServiceDto) msg.obj;
                // Before the adapter exists the message is buffered; after that it is appended and
                // the list refreshed and scrolled to the end.
                if (mAdapter == null) {
                    ifadd = true;
                    addallList.add(serviceDto);
                } else {
                    ifadd = false;
                    allList.add(serviceDto);
                }
                if (mAdapter != null && !ifadd) {
                    mAdapter.setNewData(allList);
                    recyclerView.scrollToPosition(allList.size() - 1);
                }
            }
        }
    };

    private void initIm() {
        // The base address comes from the ruilan.im.url system property, with a built-in default;
        // the query carries the user id, company id, this screen's id and source=0.
        URI uri = URI.create(System.getProperty("ruilan.im.url", "ws://im-service.example:8088") + "/webSocket?fid=" + AccountHelper.getInstance().getData(AccountHelper.userId) + "&toid=" + AccountHelper.getInstance().getcompanyId() + "&eid=" + id + "&source=0");
        LoggerUtil.e("mjq", "uri===" + uri);
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSClientService--->", message);
                // Each frame is parsed as JSON into ImDto; bad JSON throws on the socket thread.
                ImDto dto = JSON.toJavaObject(JSONObject.parseObject(message), ImDto.class);

                ServiceDto serviceDto = new ServiceDto();
                // Types 0 and 2 carry text and a date in message; any other type carries nested
                // JSON whose title and titleUrl are copied, and it gets no create time.
                if (dto.getType() != 0 && dto.getType() != 2) {
                    ImShopDto imShopDto = JSON.toJavaObject(JSONObject.parseObject(dto.getMessage()), ImShopDto.class);
                    if (imShopDto != null) {
                        serviceDto.setTitle(imShopDto.getTitle());
                        serviceDto.setTitleUrl(imShopDto.getTitleUrl());
                    }
                    LoggerUtil.e("mjq", "====" + dto.getMessage());
                    // source is a string parsed with Integer.valueOf, so a non-numeric value
                    // throws here.
                    serviceDto.setFromOrTo(Integer.valueOf(dto.getSource()));
                    serviceDto.setType(dto.getType());
                    serviceDto.setUserHeadPic(dto.getAvatarUrl());
                } else {
                    serviceDto.setContent(dto.getMessage());
                    serviceDto.setFromOrTo(Integer.valueOf(dto.getSource()));
                    serviceDto.setType(dto.getType());
                    serviceDto.setUserHeadPic(dto.getAvatarUrl());
                    serviceDto.setCreateTime(dto.getDate());
                }


                // The DTO goes to the main thread as message 1, because views must not be touched
                // from the socket thread.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = serviceDto;
                handler.sendMessage(msg);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                ifClose = true;
                LoggerUtil.e("mjq", "" + remote + "===onClose===" + reason);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                LoggerUtil.e("mjq", "Exception===" + ex.getMessage());
            }
        };
        // 在连接自己的线程上连接，不阻塞主线程
        client.connect();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects only after a close; initIm builds a new client and replaces the old
        // reference.
        if (ifClose) {
            ifClose = false;
            initIm();
        }
    }

    private LinearLayoutManager linearLayoutManager;

    @Override
    public void showServiceList(List<ServiceDto> list) {
        // The page is reversed and then added at the front, so a page that arrives newest-first
        // appears oldest-first above existing messages.
        Collections.reverse(list);
        allList.addAll(0, list);
        swipeLayout.setRefreshing(false);
        if (mAdapter == null) {
            // Buffered live messages are newer than the history, so they go after it.
            if (ifadd) {
                ifadd = false;
                // 记录到达前收到的消息比记录新，接在记录之后
                allList.addAll(addallList);
            }
            mAdapter = new CustomerServiceAdapter(allList);
            linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setEnableLoadMore(false);
            recyclerView.scrollToPosition(allList.size() - 1);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else {
            mAdapter.setNewData(allList);
        }


    }

    @Override
    public void appendServiceList(List<ServiceDto> list, int pageIndex) {
        // A non-empty older page is reversed and inserted at adapter position 0; an empty page
        // shows a "history fully loaded" toast.
        if (list != null && list.size() > 0) {
            Collections.reverse(list);
            mAdapter.addData(0, list);
        } else {
            ToastUtil.show("聊天记录已加载完");
        }
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {

    }

    /**
     * Pull-to-refresh asks the presenter for the next, older history page; appendServiceList stops
     * the spinner.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadMoreCustomerServiceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is closed and the reference cleared when the screen is destroyed.
        if (null != client) {
            client.close();
            client = null;
        }

    }
}
