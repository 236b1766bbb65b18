/*
 * Widget provider whose behaviour comes entirely from ATWidgetProvider4X3.
 */
package fr.alrozo;

import com.renvolia.apptemplate.widget.ATWidgetProvider4X3;

public class WidgetProvider4X3 extends ATWidgetProvider4X3 {

}
