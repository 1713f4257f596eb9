package com.belvarex.foundation.notifications.api

// Tag interface
interface VendorApi
