package com.quaneza.ui;

/**
 * The users I follow: MyAttentionActivity opened with from 0.
 */
public class FZQActivity extends MyAttentionActivity {
}
