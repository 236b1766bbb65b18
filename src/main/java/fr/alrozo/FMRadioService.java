/*
 * The app's FM radio service, inheriting all behaviour from ATFmService.
 */
package fr.alrozo;

import com.renvolia.apptemplate.service.ATFmService;

public class FMRadioService extends ATFmService {
}
