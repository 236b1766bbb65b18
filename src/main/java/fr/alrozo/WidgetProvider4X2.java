/*
 * Widget provider whose behaviour comes entirely from ATWidgetProvider4x2.
 */
package fr.alrozo;

import com.renvolia.apptemplate.widget.ATWidgetProvider4x2;

public class WidgetProvider4X2 extends ATWidgetProvider4x2 {

}
