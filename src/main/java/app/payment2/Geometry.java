/*
 * Holds two geometry types: Point, an immutable pair of float coordinates compared by value, and
 * Side, which names three faces.
 */
package app.payment2;

public interface Geometry {

    final class Point {
        public final float xCoord;
        public final float yCoord;

        public Point(float x, float y) {
            this.xCoord = x;
            this.yCoord = y;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Point)) return false;

            Point otherPoint = (Point) other;
            // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f.
            // hashCode uses the same bit-based Float.hashCode, so equal points always hash alike.
            if (Float.compare(xCoord, otherPoint.xCoord) != 0) return false;
            return Float.compare(yCoord, otherPoint.yCoord) == 0;
        }

        @Override
        public int hashCode() {
            int result = Float.hashCode(this.xCoord);
            result = 31 * result + Float.hashCode(this.yCoord);
            return result;
        }

        @Override
        public String toString() {
            return "Point(x=" + this.xCoord + ", y=" + this.yCoord + ")";
        }
    }

    enum Side {
        FRONT,
        BACK,
        FRAME;
    }
}
