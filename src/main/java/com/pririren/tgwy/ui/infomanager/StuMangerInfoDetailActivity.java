/*
 * Inflates its detail layout on creation and does nothing else; it reads no intent extras and
 * keeps no state.
 */
package com.pririren.tgwy.ui.infomanager;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pririren.tgwy.R;

public class StuMangerInfoDetailActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_manger_info_detail);
    }

}
