/*
 * Bundles a loading flag, optional data and status, a log message and errors.
 */
package com.mm.myplatfo.data.dataobject.responses.base

data class DataWrapper<out T>(val isLoading: Boolean, val data: T?, val status: Status?, val logMessage: String? = null,val errorList:List<BCError>? = null)
