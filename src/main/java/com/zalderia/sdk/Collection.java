package com.zalderia.sdk;

/**
* interface Collection---

* Publicly availible functions:

<pre>
public void add(GexObject pObject);
public void append(Collection pCollection);
public GexObject get(int pIndex);
public int getSize();
public void removeAll();
public void removeAt(int pIndex);
</pre>
*/
public interface Collection
{
    /**
     * Index-addressed container of GexObject items; append adds the items of another Collection.
     */
    public void add( GexObject pObject );
    public void append( Collection pCollection );
    public GexObject get( int pIndex );
    public int getSize();
    public void removeAll();
    public void removeAt( int pIndex );
}
