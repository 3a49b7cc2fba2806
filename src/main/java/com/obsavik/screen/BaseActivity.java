/*
 * Abstract AppCompatActivity base whose one public method has an empty body.
 */
package com.obsavik.screen;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public void _$_clearFindViewByIdCache() {
    }
}
