/*
 * Plain holder for two filter selections, one for stars and one for areas, read and written
 * directly as public fields.
 */
package com.jaldedex.trade.mvp.entity;

public class FilterEntity {
    public String filterStars;

    public String filterAreas;
}
