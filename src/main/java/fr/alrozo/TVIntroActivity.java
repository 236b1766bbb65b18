/*
 * The app's TV intro activity, inheriting everything from ATTVIntroActivity.
 */
package fr.alrozo;

import com.renvolia.apptemplate.tv.controller.activity.ATTVIntroActivity;

public class TVIntroActivity extends ATTVIntroActivity {
}
