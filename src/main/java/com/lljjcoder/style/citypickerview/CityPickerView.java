package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动选择器：底部弹出的对话框，三个联动的滚动列表。
 * 市和区县两级的第一项是"不限"。
 */
public class CityPickerView {

    public static final String UNLIMITED = "不限";

    private static CityPickerView instance;

    private CityConfig config;
    private OnCityItemClickListener listener;

    public static synchronized CityPickerView getInstance() {
        if (instance == null) {
            instance = new CityPickerView();
        }
        return instance;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker(Context context) {
        if (config == null) {
            config = new CityConfig.Builder(context).build();
        }
        CityListLoader.getInstance().loadProData(context);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = text(context, config.getCancelText(), config.getCancelTextSize(), config.getCancelTextColor(), pad);
        TextView title = text(context, config.getTitle(), config.getTitleTextSize(), config.getTitleTextColor(), pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, config.getConfirmText(), config.getConfirmTextSize(), config.getConfirmTextColor(), pad);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(context);
        View item = LayoutInflater.from(context).inflate(config.getCustomItemLayout(), wheels, false);
        int itemHeight = item.getLayoutParams().height;
        if (itemHeight <= 0) {
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            itemHeight = item.getMeasuredHeight();
        }
        int height = itemHeight * config.getVisibleItems();
        final Wheel proWheel = new Wheel(context, wheels, height);
        final Wheel cityWheel = new Wheel(context, wheels, height);
        final Wheel districtWheel = new Wheel(context, wheels, height);
        cityWheel.listView.setVisibility(config.getWheelType() == CityConfig.WheelType.PRO ? View.GONE : View.VISIBLE);
        districtWheel.listView.setVisibility(config.getWheelType() == CityConfig.WheelType.PRO_CITY_DIS ? View.VISIBLE : View.GONE);
        root.addView(wheels);

        proWheel.setData(CityListLoader.getInstance().getProListData(), config.getDefaultProvinceName());
        cityWheel.setData(withUnlimited(proWheel.getSelected()), config.getDefaultCityName());
        districtWheel.setData(withUnlimited(cityWheel.getSelected()), config.getDefaultDistrict());

        proWheel.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                proWheel.select(position);
                cityWheel.setData(withUnlimited(proWheel.getSelected()), UNLIMITED);
                districtWheel.setData(withUnlimited(cityWheel.getSelected()), UNLIMITED);
            }
        });
        cityWheel.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityWheel.select(position);
                districtWheel.setData(withUnlimited(cityWheel.getSelected()), UNLIMITED);
            }
        });
        districtWheel.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                districtWheel.select(position);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(proWheel.getSelected().getName()),
                            new CityBean(cityWheel.getSelected().getName()),
                            new DistrictBean(districtWheel.getSelected().getName()));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.isShowBackground()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private static TextView text(Context context, String text, int size, String color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(size);
        tv.setTextColor(Color.parseColor(color));
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * 下一级列表，第一项为"不限"
     */
    private static List<CityInfoBean> withUnlimited(CityInfoBean parent) {
        List<CityInfoBean> list = new ArrayList<>();
        list.add(new CityInfoBean(UNLIMITED));
        if (parent.getCityList() != null) {
            list.addAll(parent.getCityList());
        }
        return list;
    }

    /**
     * 一个滚轮：列表加上当前选中项
     */
    private class Wheel extends BaseAdapter {

        final ListView listView;
        private List<CityInfoBean> data = new ArrayList<>();
        private int selected;

        Wheel(Context context, LinearLayout parent, int height) {
            listView = new ListView(context);
            listView.setVerticalScrollBarEnabled(false);
            listView.setAdapter(this);
            parent.addView(listView, new LinearLayout.LayoutParams(0, height, 1));
        }

        void setData(List<CityInfoBean> list, String defaultName) {
            data = list;
            selected = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().contains(defaultName)) {
                    selected = i;
                    break;
                }
            }
            notifyDataSetChanged();
            listView.setSelection(selected);
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        CityInfoBean getSelected() {
            return data.get(selected);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(config.getCustomItemLayout(), parent, false);
            }
            TextView tv = convertView.findViewById(config.getCustomItemTextViewId());
            tv.setText(data.get(position).getName());
            convertView.setBackgroundColor(position == selected ? 0xFFEEEEEE : Color.TRANSPARENT);
            return convertView;
        }
    }
}
