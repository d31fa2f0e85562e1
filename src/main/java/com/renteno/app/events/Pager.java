/*
 * An event that carries one int position, set in the constructor and read through getPosition.
 */
package com.renteno.app.events;

public class Pager {

    int position;

    public Pager(int position){
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
