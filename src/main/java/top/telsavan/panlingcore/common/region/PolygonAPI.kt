package top.telsavan.panlingcore.common.region

import java.awt.geom.Point2D
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.bukkit.Location

object PolygonAPI {

    /**
     * Averages the vertices rather than the area centroid, and takes y, yaw and pitch from the
     * first vertex. For example, x values 0, 4 and 4 give avgX 8/3. An empty list throws at
     * first().
     */
    fun focus(areaAround: List<Location>): Location {
        val avgX = areaAround.sumOf(Location::getX) / areaAround.size
        val avgZ = areaAround.sumOf(Location::getZ) / areaAround.size
        val start = areaAround.first()
        return Location(start.world, avgX, start.y, avgZ, start.yaw, start.pitch)
    }

    /**
     * 判断位置是否在多边形区域内（取 z、x 平面）
     */
    fun checkIsInPolygon(checkPoint: Location, areaAround: List<Location>): Boolean {
        // Point2D.x holds world z and Point2D.y holds world x, so the ray is cast toward larger
        // world x.
        val point = checkPoint.run {
            Point2D.Double(z, x)
        }
        val pointList: MutableList<Point2D.Double> = ArrayList()
        areaAround.forEach {
            pointList.add(
                it.run {
                    Point2D.Double(z, x)
                }
            )
        }
        return checkIsPtInPoly(point, pointList)
    }

    fun checkIsPtInPoly(point: Point2D.Double, pts: List<Point2D.Double>): Boolean {
        val N = pts.size
        var boundOrVertex = true //如果点位于多边形的顶点或边上，也算做点在多边形内，直接返回true
        var intersectCount = 0 //cross points count of x
        val precision = 2e-10 //浮点类型计算时候与0比较时候的容差
        var p1: Point2D.Double //neighbour bound vertices
        var p2: Point2D.Double

        //点与多边形顶点重合
        p1 = pts[0]
        // Runs N times, and i % N wraps back to pts[0] so the closing edge is also checked. An
        // empty list throws at pts[0].
        for (i in 1..N) {
            if (point == p1) {
                return boundOrVertex
            }
            p2 = pts[i % N] //点P 与边Pi~Pj 的两个端点A、B
            if (point.x < min(p1.x, p2.x) || point.x > max(p1.x, p2.x)) { //P的x 不在A和B之间，射线与线段AB 无交点，跳过
                p1 = p2
                continue
            }
            //射线穿过多边形的边界
            if (point.x > min(p1.x, p2.x) && point.x < max(p1.x, p2.x)) { // 若P的x 在A和B之间，则射线有可能与线段AB 有交点
                // 求解 x=p.x 与 p1p2 的交点
                if (point.y <= max(p1.y, p2.y)) { // 若P 的y 不大于A、B 中的最大者，则求交点
                    if (p1.x == p2.x && point.y >= min(p1.y, p2.y)) {
                        //点P 在竖直线段AB 上
                        return boundOrVertex
                    }
                    if (p1.y == p2.y) {
                        //line is horizontal
                        if (p1.y == point.y) {
                            //点P 在水平线段AB 上
                            return boundOrVertex
                        } else {
                            //直线 horizontal and x is intersect with directline
                            ++intersectCount
                        }
                    } else { //线段AB不是水平线段
                        // For edge (0,0)-(2,4) and point.x 1, this gives xinters 2.
                        val xinters =
                            (point.x - p1.x) * (p2.y - p1.y) / (p2.x - p1.x) + p1.y //直线 x=p.x 与当前线段交点的 y
                        // The tolerance applies only to sloped edges; the other on-edge checks use
                        // exact equality.
                        if (abs(point.y - xinters) < precision) { // 点P在AB上，返回true
                            return boundOrVertex
                        }
                        if (point.y < xinters) { // 射线沿 y 增大方向射出，交点在射线上，交点数+1
                            ++intersectCount
                        }
                    }
                }
            } else { // 点P的x 恰好等于端点p2 的x
                if (point.x == p2.x && point.y <= p2.y) {
                    val p3 = pts[(i + 1) % N] //检查 p1、p3 是否位于 p2 两侧
                    if (point.x >= p1.x.coerceAtMost(p3.x) && point.x <= max(p1.x, p3.x)) {
                        ++intersectCount //p1、p3 位于两侧，只算一次交点
                    } else {
                        intersectCount += 2 //p1、p3 位于同侧，算两次交点，不影响奇偶
                    }
                }
            }
            p1 = p2 //继续下一条线段
        }
        // An odd crossing count means inside; points on vertices or edges have already returned
        // true.
        return when (intersectCount % 2 == 0) { //与射线的交点个数为偶数，在多边形外；奇数在多边形内。
            true -> false
            else -> true
        }
    }
}
