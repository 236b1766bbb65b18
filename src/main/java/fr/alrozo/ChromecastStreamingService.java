/*
 * Uses the framework's Chromecast service unchanged, under this app's own package.
 */
package fr.alrozo;

import com.renvolia.framework.chromecast.AimChromecastService;

public class ChromecastStreamingService extends AimChromecastService {
}
