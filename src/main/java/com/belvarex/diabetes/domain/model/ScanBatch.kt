package com.belvarex.diabetes.domain.model

/** The entries of one continuous run of scans, in the order GlucoseMonitorUseCase sorted them (by date). */
data class ScanBatch(val entries: List<Entry>)
