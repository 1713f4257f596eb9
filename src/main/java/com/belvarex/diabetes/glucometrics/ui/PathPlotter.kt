/*
 * Splits a polyline of screen points into Compose paths, each tagged with the placement of its
 * stretch. Crossings of the two bound lines are interpolated and merged with the input by x.
 * getPathsForPoints then walks the merged points in order, closes the current path whenever
 * placement changes, and returns the paths with the last input point in a PlotPaths.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path

object PathPlotter {
    private fun addPoint(
        path: Path,
        point: Offset
    ) {
        // A path's first point must be a moveTo; each later point adds a straight segment from the
        // one before.
        if (path.isEmpty) path.moveTo(point.x, point.y)
        else path.lineTo(point.x, point.y)
    }

    /**
     * Returns where each consecutive segment crosses lowerBound or upperBound, using linear
     * interpolation; an end lying exactly on a line counts as the <= side, so that end can itself
     * be returned as the crossing.
     */
    private fun findIntersections(
        points: List<Offset>,
        lowerBound: Float,
        upperBound: Float
    ): List<Offset> {
        val intersectionPoints = mutableListOf<Offset>()
        for (i in 0 until (points.size - 1)) {
            val p1 = points[i]
            val p2 = points[i + 1]
            if (p1.y <= lowerBound && p2.y > lowerBound || p2.y <= lowerBound && p1.y > lowerBound) {
                val slope = (p2.y - p1.y) / (p2.x - p1.x)
                // Example: p1=(0,100), p2=(10,200), lowerBound=150 gives slope 10 and
                // x=(150-100)/10+0=5.
                val intersectionX = (lowerBound - p1.y) / slope + p1.x
                intersectionPoints.add(Offset(intersectionX, lowerBound))
            }
            if (p1.y >= upperBound && p2.y < upperBound || p2.y >= upperBound && p1.y < upperBound) {
                val slope = (p2.y - p1.y) / (p2.x - p1.x)
                val intersectionX = (upperBound - p1.y) / slope + p1.x
                intersectionPoints.add(Offset(intersectionX, upperBound))
            }
        }
        return intersectionPoints
    }

    fun getPathsForPoints(
        points: List<Offset>,
        belowYPosition: Float,
        aboveYPosition: Float,
        maximumYPosition: Float
    ): PlotPaths {

        val locator = PointLocator(belowYPosition, aboveYPosition, maximumYPosition)
        val pathList = mutableListOf<PathPlacement>()
        // Starts as Unspecified, so the first point takes each else branch and just opens the
        // path.
        var previousPoint = Offset.Unspecified to PointPlacement.Unspecified
        var currentPath = Path()

        // Create a sorted sequence of points from the intersection points and the points
        val orderedSequence = (findIntersections(points, belowYPosition, aboveYPosition) + points)
            .sortedBy { it.x }

        // sortedBy is stable, so at equal x a crossing stays ahead of an input point.
        for ((index, point) in orderedSequence.withIndex()) {
            val placement: PointPlacement = locator.getPointPlacement(point)

            when (placement) {
                PointPlacement.OnMaximum,
                PointPlacement.AboveRange -> {
                    // Coming from in range, the new path starts at the previous point so the
                    // stretch stays joined; coming from below range, nothing is carried over.
                    when (previousPoint.second) {
                        PointPlacement.BelowRange -> {
                            pathList.add(PathPlacement(currentPath, PointPlacement.BelowRange))
                            currentPath = Path()
                        }

                        PointPlacement.InRange -> {
                            pathList.add(PathPlacement(currentPath, PointPlacement.InRange))
                            currentPath = Path()
                            addPoint(currentPath, previousPoint.first)
                        }

                        else -> {}
                    }
                    addPoint(currentPath, point)
                }

                PointPlacement.InRange -> {
                    when (previousPoint.second) {
                        PointPlacement.BelowRange -> {
                            // The shared point ends the finished path and starts the new one, so
                            // the two join.
                            addPoint(currentPath, point)
                            pathList.add(PathPlacement(currentPath, PointPlacement.BelowRange))
                            currentPath = Path()
                            addPoint(currentPath, point)
                        }

                        PointPlacement.AboveRange,
                        PointPlacement.OnMaximum -> {
                            addPoint(currentPath, point)
                            // The finished path keeps the previous point's exact tag, either
                            // AboveRange or OnMaximum.
                            pathList.add(PathPlacement(currentPath, previousPoint.second))
                            currentPath = Path()
                            addPoint(currentPath, point)
                        }

                        else -> {}
                    }

                    addPoint(currentPath, point)
                }

                PointPlacement.BelowRange -> {
                    when (previousPoint.second) {
                        PointPlacement.AboveRange,
                        PointPlacement.OnMaximum -> {
                            pathList.add(PathPlacement(currentPath, previousPoint.second))
                            currentPath = Path()
                        }

                        PointPlacement.InRange -> {
                            pathList.add(PathPlacement(currentPath, PointPlacement.InRange))
                            currentPath = Path()
                            addPoint(currentPath, previousPoint.first)
                        }

                        else -> {}
                    }
                    addPoint(currentPath, point)
                }

                // Nothing is drawn, and since Unspecified becomes the previous placement, the next
                // point closes no path and keeps extending currentPath.
                PointPlacement.Unspecified -> {
                    // No-op
                }
            }

            // Ensure the current placement is captured for the next loop
            previousPoint = Pair(point, placement)

            // Capture the last series of points
            if (index == orderedSequence.size - 1) {
                // Each earlier path was added when its placement ended, and currentPath is
                // replaced right after every add, so those paths never change afterwards. Only the
                // final path is added here, tagged with the last merged point's placement.
                pathList.add(PathPlacement(currentPath, placement))
            }
        }

        // Empty input gives no paths and null last-point fields; lastPoint comes from the input
        // list, so it is never an interpolated crossing.
        return PlotPaths(
            pathList = pathList,
            lastPoint = points.lastOrNull(),
            lastPointPlacement = points.lastOrNull()?.let { locator.getPointPlacement(it) }
        )
    }
}
