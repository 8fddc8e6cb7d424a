/*
 * Gson type token describing an ArrayList of Account for generic deserialization.
 */
package com.bridezo.cloud_phone.mine.mvp.presenter

import com.bridezo.cloud_phone.mine.Account
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class AccountListTypeToken : TypeToken<ArrayList<Account>>()
