/*
 * Plain data holder for a province with its nested cities and their districts, each carrying an id
 * and a name.
 */
package com.melnono.oa.ui.home.me.setting;

import java.util.List;

public class Province {
    public Long id ;
    public String name;
    public List<City> city ;

    static class City{
        public Long id ;
        public String name;
        public List<Dist> area ;
    }

    static class Dist{
        public Long id ;
        public String name;
    }
}
