package com.dorviza.patientapp;

import androidx.databinding.e_2;

/**
 * Empty class whose only content is the annotation on it.
 */
@e_2
public class DataBindingMarker {
}
