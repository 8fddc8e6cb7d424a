/*
 * Gson type token that keeps the ArrayList<Account> element type for generic deserialization.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.mine.Account
import com.google.gson.reflect.TypeToken

class AccountListTypeToken2 : TypeToken<ArrayList<Account>>() {}
