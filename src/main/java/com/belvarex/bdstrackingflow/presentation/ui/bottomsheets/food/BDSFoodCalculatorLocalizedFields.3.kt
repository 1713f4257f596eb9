package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food
