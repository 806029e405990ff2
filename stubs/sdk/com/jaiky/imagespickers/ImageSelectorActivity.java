// Stand-in for the jaiky imagespickers library (not served): the picker screen. It lists the
// device's images (MediaStore, newest first) in a grid; in multi-select mode a tap toggles a
// picture (up to the config's maximum) and 完成 returns the chosen paths, in single mode a tap
// returns that picture. The paths go back as an ArrayList<String> under "select_result".
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {

    static ImageConfig config;

    private final List<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private BaseAdapter adapter;
    private TextView submit;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        selected = new ArrayList<>(config.getPathList());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(config.getSteepToolBarColor());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setBackgroundColor(config.getTitleBgColor());
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(config.getTitleTextColor());
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(18);
        title.setTextColor(config.getTitleTextColor());
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        submit = new TextView(this);
        submit.setTextColor(config.getTitleSubmitTextColor());
        submit.setPadding(pad, pad, pad, pad);
        submit.setVisibility(config.isMutiSelect() ? View.VISIBLE : View.INVISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        titleBar.addView(back);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(pad, pad, pad, pad);
        root.addView(empty);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout item = (FrameLayout) convertView;
                if (item == null) {
                    item = new FrameLayout(ImageSelectorActivity.this);
                    item.setLayoutParams(new GridView.LayoutParams(cell, cell));
                    ImageView iv = new ImageView(ImageSelectorActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    item.addView(iv, new FrameLayout.LayoutParams(cell, cell));
                    TextView mark = new TextView(ImageSelectorActivity.this);
                    mark.setText("✓");
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(0x99000000);
                    mark.setGravity(Gravity.CENTER);
                    item.addView(mark, new FrameLayout.LayoutParams(cell, cell));
                }
                String path = images.get(position);
                config.getImageLoader().displayImage(ImageSelectorActivity.this, path, (ImageView) item.getChildAt(0));
                item.getChildAt(1).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
                return item;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (!config.isMutiSelect()) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                } else if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= config.getMaxSize()) {
                    Toast.makeText(ImageSelectorActivity.this, "最多选择" + config.getMaxSize() + "张", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                updateSubmit();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateSubmit();

        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : "android.permission.READ_EXTERNAL_STORAGE";
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, 1);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        images.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        empty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void updateSubmit() {
        submit.setText("完成(" + selected.size() + "/" + config.getMaxSize() + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
