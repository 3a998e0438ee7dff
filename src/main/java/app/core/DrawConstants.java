/*
 * Shared constants held as interface fields, which makes each one implicitly public static final:
 * four Integer ids, Float values from 0 to 14 plus 12.1, reusable PointF objects, a Scale
 * instance, an empty ColorFilter and an empty Integer array.
 */
package app.core;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface DrawConstants {
    Integer ID_ONE = 1;
    Integer ID_TWO = 2;
    Integer ID_THREE = 3;
    Integer ID_FOUR = 4;

    /**
     * Each PointF is a single shared mutable object; final fixes only the reference, so values
     * written by one user are seen by every other user.
     */
    PointF startPoint = new PointF();
    PointF controlPointA = new PointF();
    PointF controlPointB = new PointF();
    PointF endPoint = new PointF();
    Float zeroFloat = 0.0f;
    PointF tempPoint = new PointF();
    Scale helper = new Scale();
    Float scaleOne = 1.0f;
    Float defaultScale = zeroFloat;
    Float minScale = defaultScale;
    Float scaleTwo = 2.0f;
    Float scaleThree = 3.0f;
    Float scaleFour = 4.0f;
    Float scaleFive = 5.0f;
    Float scaleSix = 6.0f;
    Float scaleSeven = 7.0f;
    Float scaleEight = 8.0f;
    Float scaleNine = 9.0f;
    Float scaleTen = 10.0f;
    Float scaleEleven = 11.0f;
    Float scaleTwelve = 12.0f;
    Float scaleTwelvePointOne = 12.1f;
    Float scaleThirteen = 13.0f;
    Float scaleFourteen = 14.0f;

    ColorFilter emptyColorFilter = new ColorFilter();
    Integer[] emptyArray = new Integer[0];
}
