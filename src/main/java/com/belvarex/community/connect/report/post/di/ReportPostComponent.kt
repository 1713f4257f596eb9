/*
 * Exposes the ReportPostUseCase that ReportPostViewModel's factory reads from the component graph.
 */
package com.belvarex.community.connect.report.post.di

import com.belvarex.community.connect.report.post.domain.ReportPostUseCase

interface ReportPostComponent {

    val reportPostUseCase: ReportPostUseCase

}
