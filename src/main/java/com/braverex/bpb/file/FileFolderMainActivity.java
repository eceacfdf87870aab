package com.braverex.bpb.file;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.braverex.bpb.main.AppUtils;
import com.braverex.bpb.resources.LayoutIds;
import com.braverex.bpb.resources.ResourceIds;

/**
 * Là Activity hiển thị sau khi đăng nhập hộp mật
 */
public class FileFolderMainActivity extends Activity {

    /**
     * Linearlayout chứa green button dùng để vào hộp mật File
     */
    LinearLayout fileLayout;

    /**
     * Linearlayout chứa green button dùng để vào hộp mật thư mục
     */
    LinearLayout folderLayout;

    /**
     * Thanh tiêu đề
     */
    Button backButton;

    /**
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Back always sets AppUtils state 1 before closing, and super.onBackPressed is never
        // called.
        AppUtils.setState(1);
        finish();
    }

    /**
     * Được gọi khi Activity được tạo lần đầu tiên.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setContentView(LayoutIds.file_folder_main_layout);
        
        backButton = (Button) this.findViewById(ResourceIds.back_multi_log);
        
        fileLayout = (LinearLayout) this.findViewById(ResourceIds.file_layout);
        folderLayout = (LinearLayout) this.findViewById(ResourceIds.folder_layout);
        
        // Each area gets a listener that holds this activity.
        backButton.setOnClickListener(new CloseClickListener(this));
        fileLayout.setOnClickListener(new OpenPrivateFileClickListener(this));
        folderLayout.setOnClickListener(new FileFolderMainBackListener(this));
        super.onCreate(savedInstanceState);
    }
}
