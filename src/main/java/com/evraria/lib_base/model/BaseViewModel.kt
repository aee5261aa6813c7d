/*
 * Empty open ViewModel used as the upper bound for the base classes' view models.
 */
package com.evraria.lib_base.model

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
