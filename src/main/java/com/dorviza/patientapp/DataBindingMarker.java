/*
 * Empty marker class whose only role is to carry the data binding build-info annotation.
 */
package com.dorviza.patientapp;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingMarker {
}
