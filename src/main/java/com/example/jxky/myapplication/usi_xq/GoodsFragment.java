/*
 * Shows the goods detail tab: a header with a picture carousel, title, sales count and selectable
 * specs with their price, followed by a block of at most two customer reviews. When the view is
 * created, the fragment reads the goods id and type from the hosting GodsXqActivity and requests
 * the reviews. When that request ends, whether it succeeds or fails, initEv builds the nested
 * review list and wraps it with the header. The header is filled from the activity's header bean,
 * either at once in initEv or later through showHeader, whichever happens second. The activity and
 * the header view are kept in fields so that both paths reach the same views.
 */
package com.example.jxky.myapplication.usi_xq;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baserecyclerview.CommonAdapter;
import com.example.baserecyclerview.HeaderAndFooterWrapper;
import com.example.baserecyclerview.base.ViewHolder;
import com.example.jxky.myapplication.Adapter.GrildInnerBaseAdapter;
import com.example.jxky.myapplication.Adapter.LoopAdapter;
import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.hintview.ColorPointHintView;
import com.example.mylibrary.HttpClient.Bean.EvalutBean;
import com.example.mylibrary.HttpClient.Bean.GodsXqHeaderBena;
import com.example.mylibrary.HttpClient.OkHttpUtils;
import com.example.mylibrary.HttpClient.callback.GenericsCallback;
import com.example.mylibrary.HttpClient.url;
import com.example.mylibrary.HttpClient.utils.JsonGenericsSerializator;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class GoodsFragment extends Fragment
{

    @BindView(R.id.recy_xq_tab1)
    RecyclerView recyclerView;
    private String godsId;
    /**
     * Read from the activity; the value "1" makes the spec price show as points instead of a money
     * price.
     */
    private String type;
    private GodsXqActivity activity;
    /**
     * Image url lists of the shown reviews, filled while inner review rows are bound and handed to
     * their grid adapters.
     */
    List<List<String>> pathList = new ArrayList<>();
    /**
     * Set only in initEv, so it stays null until the review request has finished, and showHeader
     * does nothing before then.
     */
    private View header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        // Binding must come before getEv, because its callbacks use recyclerView.
        ButterKnife.bind(this, view);
        getEv();
        return view;
    }

    private void getEv()
    {
        // The cast means this fragment must be hosted by GodsXqActivity; the goods id and type are
        // read from it once here.
        activity = (GodsXqActivity) getActivity();

        godsId = activity.getGodsId();
        type = activity.getType();


        // Logs the full request url with spid appended, matching the request built below.
        Log.i("评论的是", url.baseUrl + "ios/ios_test.php?m=relist&spid="+godsId);
        // Fetches reviews for this goods id. On failure the user is told, and the goods header is
        // shown without reviews.
        OkHttpUtils
                .get()
                .url(url.baseUrl + "ios/ios_test.php?m=relist")
                .addParams("spid", godsId)
                .build()
                .execute(new GenericsCallback<EvalutBean>(new JsonGenericsSerializator())
                {

                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        ToastUtils.showShortToast(MyApp.context, "网络异常,请重试");
                        // An empty group list with no summary gives the outer list no data, so
                        // mainly the header is shown.
                        initEv(new ArrayList<List<EvalutBean.DataBean.EvaluteBean>>(), null, godsId);
                    }

                    @Override
                    public void onResponse(EvalutBean response, int id)
                    {

                        EvalutBean.DataBean.EvalutesumBean evalutesumBean = response.getData().getEvalutesum();

                        List<EvalutBean.DataBean.EvaluteBean> lists = new ArrayList<>();
                        List<EvalutBean.DataBean.EvaluteBean> totalList = response.getData().getEvalute();

                        List<List<EvalutBean.DataBean.EvaluteBean>> TempList = new ArrayList<>();



                        // Only the first two reviews are kept. For example, 5 reviews put indices
                        // 0 and 1 into lists, while 2 or fewer are passed on unchanged. Either way
                        // TempList ends with exactly one group, so the outer adapter gets one row.
                        if (totalList.size() <= 2)
                        {
                            TempList.add(totalList);
                        } else
                        {
                            for (int i = 0; i < 2; i++)
                            {
                                EvalutBean.DataBean.EvaluteBean bean = totalList.get(i);
                                lists.add(bean);
                            }
                            TempList.add(lists);
                        }
                        // godsId is passed on as well, though the field already holds it.
                        initEv(TempList, evalutesumBean,godsId);
                    }

                });

    }

    private void initEv(final List<List<EvalutBean.DataBean.EvaluteBean>> TempList, final EvalutBean.DataBean.EvalutesumBean evalutesumBean, final String Id)
    {

        // The outer list uses a plain vertical layout; each of its rows carries its own inner
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));

        //分割线的绘制
        final DividerItemDecoration div2 = new DividerItemDecoration(MyApp.getInstance(), DividerItemDecoration.VERTICAL);
        div2.setDrawable(MyApp.getInstance().getDrawable(R.drawable.divider2_item));
        //内层评论列表
        final List<EvalutBean.DataBean.EvaluteBean> InnerList = TempList.isEmpty() ? null : TempList.get(0);
        //评论外层
        CommonAdapter<List<EvalutBean.DataBean.EvaluteBean>> adapter = new CommonAdapter<List<EvalutBean.DataBean.EvaluteBean>>(MyApp.getInstance(), R.layout.ev_layout, TempList)
        {

            // Runs for each outer row and reads the summary passed in from onResponse for the
            // total count and the good rate.
            @Override
            protected void convert(ViewHolder holder, List<EvalutBean.DataBean.EvaluteBean> evaluteBeen, int i)
            {
                //总的评论数
                holder.setText(R.id.tv_pj_num, "客户评价（" + evalutesumBean.getTs() + ")");
                //好评率
                holder.setText(R.id.tv_hpl, "" + evalutesumBean.getHpl());


                RecyclerView recyInner = holder.getView(R.id.recy_gods);


                recyInner.setLayoutManager(new LinearLayoutManager(MyApp.getInstance()));


                // Added each time the row is bound; it is always the same div2 instance.
                recyInner.addItemDecoration(div2);

                TextView tv_more = holder.getView(R.id.tv_more_ev);


                tv_more.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        activity.ChoseVp(2);
                    }
                });
                //评论内层
                CommonAdapter<EvalutBean.DataBean.EvaluteBean> adapter = new CommonAdapter<EvalutBean.DataBean.EvaluteBean>(MyApp.getInstance(), R.layout.custmenr_item, InnerList)
                {
                    @Override
                    protected void convert(ViewHolder holder, EvalutBean.DataBean.EvaluteBean evaluteBean, int position)
                    {
                        holder.setText(R.id.tv_custmenr_name, evaluteBean.getUser_name());
                        holder.setText(R.id.tv_custment_date, evaluteBean.getAdd_time());

                        String content = evaluteBean.getRemark();
                        TextView tv_content = holder.getView(R.id.tv_custmenr_content);
                        // A null or empty remark falls back to placeholder text instead of a blank
                        // line.
                        if (content == null || content.isEmpty())
                        {
                            tv_content.setText("暂未发表任何评论!");
                        } else
                        {
                            holder.setText(R.id.tv_custmenr_content, evaluteBean.getRemark());
                        }

                        String imgurl = evaluteBean.getHead_img();
                        ImageView iv = holder.getView(R.id.iv_custmenr_art);
                        // Without an avatar url a local round image is used; if a Picasso load
                        // fails, bucket_no_picture is shown.
                        if (imgurl == null || imgurl.isEmpty())
                        {
                            iv.setImageResource(R.drawable.cir_img);
                        } else
                        {
                            Picasso.with(MyApp.getInstance()).load(evaluteBean.getHead_img()).error(R.drawable.bucket_no_picture).into(iv);
                        }

                        GridView gv = holder.getView(R.id.recy_inner_cusument);


                        // Appends the image url list of every review in InnerList to the shared
                        // pathList; the grid adapter then gets this row's position along with that
                        // list.
                        for (int i = 0; i < InnerList.size(); i++)
                        {
                            List<String> imgList = InnerList.get(i).getImg_urls();
                            pathList.add(imgList);
                        }
                        GrildInnerBaseAdapter gba = new GrildInnerBaseAdapter(MyApp.getInstance(), position, pathList);


                        gv.setAdapter(gba);
                        TextView tv_gg= holder.getView(R.id.tv_ev_specification);

                        String title = evaluteBean.getShop_name();

                        // The spec label is the text from the last 【 to the end, so "Filter【1L】"
                        // gives "规格: 【1L】". A title lacking either bracket is wrapped whole in
                        // brackets.
                        if (title.lastIndexOf("【")!=-1 && title.lastIndexOf("】")!=-1)
                        {
                            String str1 = title.substring(title.lastIndexOf("【"), title.length());
                            tv_gg.setText("规格: "+str1);
                        }else
                        {
                            tv_gg.setText("规格: 【"+title+ "】");
                        }
                    }
                };
                recyInner.setAdapter(adapter);

            }


        };

        // The plain adapter is set first and then replaced by a wrapper that puts the inflated
        // header above the review rows.
        recyclerView.setAdapter(adapter);

        View header = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.gods_xq_tab1_header, recyclerView, false);

        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);

        headerAndFooterWrapper.addHeaderView(header);
        recyclerView.setAdapter(headerAndFooterWrapper);
        // Kept so that showHeader can fill this same header once the activity's bean arrives.
        this.header = header;
        // The header bean comes from the activity's own request: if it is not there yet, the
        // activity hands it on through showHeader when it arrives.
        if (activity.getHeaderBean() != null)
        {
            initHeader(header);
        }
    }

    /** Called by GodsXqActivity when its header bean arrives. */
    public void showHeader()
    {
        if (header != null)
        {
            initHeader(header);
        }
    }


    /**
     * Only the first child spec supplies the title and carousel pictures; the sales count comes
     * from the top-level bean. With null children nothing in the header is filled.
     */
    private void initHeader(View header)
    {
        GodsXqHeaderBena.DataBean headerBean = activity.getHeaderBean();
        TextView tv_title = ButterKnife.findById(header, R.id.tvv_gods_title);
        TextView tv_seleas = ButterKnife.findById(header, R.id.tv_gods_xq_sales);

        if (headerBean.getChildren() != null)
        {
            GodsXqHeaderBena.DataBean.ChildrenBean childrenBean = headerBean.getChildren().get(0);

            tv_title.setText(childrenBean.getTitle());
            tv_seleas.setText("销量: " + headerBean.getSales_count());
            initRpv(childrenBean, header);

            initTag(headerBean, header);
        }


    }


    private void initTag(final GodsXqHeaderBena.DataBean headerBean, final View header)
    {
        RadioGroup rg = ButterKnife.findById(header, R.id.rg_godx_xq);
        final TextView tv_price = ButterKnife.findById(header, R.id.tv_gods_xq_pice);

        final List<GodsXqHeaderBena.DataBean.ChildrenBean> childrenBeanList = headerBean.getChildren();


        // One LayoutParams object is shared by every spec button, giving each a right margin of 15
        // pixels.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 15, 0);

        if (childrenBeanList.size() != 0)
        {

            for (int i = 0; i < childrenBeanList.size(); i++)
            {
                RadioButton rb = new RadioButton(MyApp.getInstance());
                // No radio circle is drawn; the tv_select background and the colour selector show
                // which spec is checked.
                rb.setButtonDrawable(null);
                // Ids equal list indexes, so checkedId in the listener indexes childrenBeanList
                // directly.
                rb.setId(i);

                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                rb.setTextColor(MyApp.getInstance().getResources().getColorStateList(R.color.rb_home_color_selector2));
                rb.setBackground(MyApp.getInstance().getResources().getDrawable(R.drawable.tv_select));
                rb.setLayoutParams(layoutParams);
                String title = childrenBeanList.get(i).getTitle();

                // Same last-bracket trimming as the review spec label, but the bracketed part is
                // shown without the "规格: " prefix; a title lacking either bracket keeps the
                // prefix.
                if (title.lastIndexOf("【")!=-1 && title.lastIndexOf("】")!=-1)
                {
                    String str1 = title.substring(title.lastIndexOf("【"), title.length());
                    rb.setText(str1);
                }else
                {
                    rb.setText("规格: 【"+title+ "】");
                }


                rg.addView(rb);
            }

        }
        // The button with id 0 is the first spec in the list.
        RadioButton rb1 = rg.findViewById(0);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
            {
                // Type "1" shows the spec's point cost; any other type shows its sale price after
                // a currency sign. Both are highlighted in red through Html.
                if ("1".equals(type))
                {

                    tv_price.setText(Html.fromHtml("<font color='#F93214'><big>"+ childrenBeanList.get(checkedId).getPoint()+"</big></font> 积分"));
                } else
                {
                    tv_price.setText(Html.fromHtml("￥ <font color='#F93214'><big>" + childrenBeanList.get(checkedId).getSeal_price()));
                }
            }
        });
        // Checked after the listener is attached, so the first spec's price is shown at once.
        rb1.setChecked(true);
    }


    private void initRpv(GodsXqHeaderBena.DataBean.ChildrenBean childrenBean, View header)
    {
        RollPagerView rpv = ButterKnife.findById(header, R.id.rpv_gods_xq);

        // Pictures arrive as one comma-separated string, so "a.jpg,b.jpg" gives two pages. A null
        // or empty string leaves the carousel without an adapter.
        String pics = childrenBean.getPics();
        if (pics != null && !("".equals(pics)))
        {
            String[] pic = pics.split(",");
            List<String> ImgUrl = Arrays.asList(pic);
            LoopAdapter loopAdapter = new LoopAdapter(rpv, ImgUrl);
            rpv.setAdapter(loopAdapter);
            // Pages advance automatically every 2000 ms with a 500 ms animation, and red and white
            // dots are shown with a bottom padding of 50.
            rpv.setPlayDelay(2000);
            rpv.setAnimationDurtion(500);
            rpv.setHintView(new ColorPointHintView(MyApp.getInstance(), Color.RED, Color.WHITE));
            rpv.setHintPadding(0, 0, 0, 50);
        }
    }
}
