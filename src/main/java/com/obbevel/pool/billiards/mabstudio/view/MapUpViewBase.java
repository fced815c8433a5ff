/*
 * Base group for the map top view, holding the open/close status that MapUpView animates and a
 * factory that returns a MapUpView.
 */
package com.obbevel.pool.billiards.mabstudio.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

abstract public class MapUpViewBase extends Group implements Disposable{
    public int status = 0;
    public static MapUpViewBase initMapUpViewBase(float offsetHeight){
        return new MapUpView(offsetHeight);
    }

    public abstract void zhuanchang();
}
