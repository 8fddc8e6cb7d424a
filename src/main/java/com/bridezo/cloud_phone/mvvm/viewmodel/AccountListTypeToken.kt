package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.mine.Account
import com.google.gson.reflect.TypeToken

/**
 * 账号列表
 */
class AccountListTypeToken : TypeToken<java.util.ArrayList<Account>>()
