package com.zalderia.sdk;

/**
* class GexClosedShape extends GexLine---

* Publicly availible data members:
<pre>
public static final int POLY = 0;
public static final int CIRCLE = 1;
public static final int BEZIER = 2;

public boolean mHole;
public int mShapeType;
</pre>
*/
public class GexClosedShape extends GexLine
{
    public static final int POLY = 0;
    public static final int CIRCLE = 1;
    public static final int BEZIER = 2;

    /**
     * By default a shape is a POLY and not a hole.
     */
    public boolean mHole = false;
    public int mShapeType = POLY;
}
