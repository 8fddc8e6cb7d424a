package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.mine.Account
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

// Gson type token for the saved account list
class AccountListType internal constructor() : TypeToken<ArrayList<Account>>()
