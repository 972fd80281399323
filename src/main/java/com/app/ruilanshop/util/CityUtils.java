/*
 * Builds the fixed list of city names with ids from 1 in array order, so 长沙 gets 1 and 湘西 gets 14.
 * The list is one shared static that is cleared and refilled on each call, so lists returned
 * earlier change too.
 */
package com.app.ruilanshop.util;

import com.app.ruilanshop.bean.CityDto;

import java.util.ArrayList;
import java.util.List;

public class CityUtils {
  private static String[] cityName = {
    "长沙", "株洲","湘潭","娄底","益阳","昭阳","衡阳","岳阳","常德","张家界","怀化","彬州","永州","湘西",
  };
  private static List<CityDto> cityDtoList=new ArrayList<>();
  public static List<CityDto> getCityLists(){
    cityDtoList.clear();
    for (int i = 0; i <cityName.length ; i++) {
      CityDto cityDto=new CityDto();
      cityDto.setCityId(i+1);
      cityDto.setName(cityName[i]);
      cityDtoList.add(cityDto);
    }
    return  cityDtoList;
  }
}
