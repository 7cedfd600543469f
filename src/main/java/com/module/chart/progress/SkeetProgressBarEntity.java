/*
 * Holds the data for one bar: a name, a logo string, sell and buy percentages stored as strings,
 * and a hasData flag. SkeetProgressBar shows the strings only when hasData is true and shows --
 * for empty ones. It parses them as floats for the split point, so both need numeric text to move
 * the split, and it looks up icons by name, not by logo.
 */
package com.module.chart.progress;

import java.io.Serializable;

public class SkeetProgressBarEntity implements Serializable
{
    private String name;
    private String logo;
    private String sell;
    private String buy;
    private boolean hasData;

    public SkeetProgressBarEntity()
    {
    }


    public SkeetProgressBarEntity(String name, String logo, String sell, String buy, boolean hasData)
    {
        this.name = name;
        this.logo = logo;
        this.sell = sell;
        this.buy = buy;
        this.hasData = hasData;
    }

    public String getBuy()
    {
        return buy;
    }

    public String getLogo()
    {
        return logo;
    }

    public String getName()
    {
        return name;
    }

    public String getSell()
    {
        return sell;
    }

    public boolean isHasData()
    {
        return hasData;
    }

    public void setBuy(String buy)
    {
        this.buy = buy;
    }

    public void setHasData(boolean hasData)
    {
        this.hasData = hasData;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setSell(String sell)
    {
        this.sell = sell;
    }
}
