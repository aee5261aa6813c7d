package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 替身：代替 yzq 的 zxing 库的相机扫码界面（相机是设备，这里没有）。
 * 扫到的内容在这里输入或粘贴，确定后以 RESULT_OK 和 codedContent 返回。
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ignores the launch intent, so a scan config extra has no effect, unlike the library's
        // scanner.
        super.onCreate(savedInstanceState);
        EditText input = new EditText(this);
        input.setHint("扫描内容");
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", input.getText().toString()));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(ok);
        setContentView(layout);
    }
}
