/*
 * The app's intro activity; all behaviour comes from ATIntroActivity.
 */
package fr.alrozo;

import com.renvolia.apptemplate.controller.activity.intro.ATIntroActivity;

public class IntroActivity extends ATIntroActivity {
}
