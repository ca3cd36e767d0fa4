/*
 * Holds an integer tag with an Android Path, by default zero and empty.
 */
package com.dorviza.patientapp.data

import android.graphics.Path
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DrawnPath(var tag: Int = 0, val path: Path = Path())
