/*
 * Empty marker class carrying the data binding library's build-info annotation.
 */
package fr.alrozo;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
