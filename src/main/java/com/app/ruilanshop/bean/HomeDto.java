/*
 * Holds the home page payload as a tree of nested static beans: one popup advert, a carousel list,
 * assemble rows, seckill rows and a recommendation block with left and right tile lists. Each
 * nested class is a separate mutable bean with no shared base type, so a popup advert cannot be
 * passed where a carousel slide is expected even though their fields match. Lists are stored and
 * returned by reference and stay null until set, so callers check each one before reading its
 * size.
 */
package com.app.ruilanshop.bean;

import java.util.List;

/**
 * 首页 (GET /api/app/home/index).
 */
public class HomeDto {
	/**
	 * banner is a single object and banners is a list; they are distinct fields despite the
	 * one-letter difference in their names.
	 */
	private BannerBean banner;
	private List<BannersBean> banners;
	private List<AssemblesBean> assembles;
	private List<SeckillsBean> seckills;
	private RecommendBean recommend;

	public BannerBean getBanner() { return banner; }
	public void setBanner(BannerBean banner) { this.banner = banner; }
	public List<BannersBean> getBanners() { return banners; }
	public void setBanners(List<BannersBean> banners) { this.banners = banners; }
	public List<AssemblesBean> getAssembles() { return assembles; }
	public void setAssembles(List<AssemblesBean> assembles) { this.assembles = assembles; }
	public List<SeckillsBean> getSeckills() { return seckills; }
	public void setSeckills(List<SeckillsBean> seckills) { this.seckills = seckills; }
	public RecommendBean getRecommend() { return recommend; }
	public void setRecommend(RecommendBean recommend) { this.recommend = recommend; }

	/** Popup advert. bannerType 0 web, 1 goods, 2 coupons. */
	public static class BannerBean {
		private String cover;
		/**
		 * bannerType, bannerUrl and businessId are kept independently; nothing here clears or
		 * checks one based on another, so all three arrive exactly as set.
		 */
		private int bannerType;
		private String bannerUrl;
		private int businessId;

		public String getCover() { return cover; }
		public void setCover(String cover) { this.cover = cover; }
		public int getBannerType() { return bannerType; }
		public void setBannerType(int bannerType) { this.bannerType = bannerType; }
		public String getBannerUrl() { return bannerUrl; }
		public void setBannerUrl(String bannerUrl) { this.bannerUrl = bannerUrl; }
		public int getBusinessId() { return businessId; }
		public void setBusinessId(int businessId) { this.businessId = businessId; }
	}

	/** Carousel slide, same fields as the popup advert. */
	public static class BannersBean {
		/**
		 * Because this class is separate from BannerBean rather than a subclass of it, any field
		 * change to one has to be repeated in the other to keep the two matching.
		 */
		private String cover;
		private int bannerType;
		private String bannerUrl;
		private int businessId;

		public String getCover() { return cover; }
		public void setCover(String cover) { this.cover = cover; }
		public int getBannerType() { return bannerType; }
		public void setBannerType(int bannerType) { this.bannerType = bannerType; }
		public String getBannerUrl() { return bannerUrl; }
		public void setBannerUrl(String bannerUrl) { this.bannerUrl = bannerUrl; }
		public int getBusinessId() { return businessId; }
		public void setBusinessId(int businessId) { this.businessId = businessId; }
	}

	/**
	 * Holds one assemble row: goods reference, cover and title, two head counts, a join flag and
	 * two prices.
	 */
	public static class AssemblesBean {
		private int id;
		private int goodsId;
		private String cover;
		private String title;
		/**
		 * Stored as an int rather than a boolean, so callers compare it against a number.
		 */
		private int hasjoin;
		/**
		 * needPeop and serverPeop are independent ints with no relation enforced between them.
		 */
		private int needPeop;
		private int serverPeop;
		/**
		 * price and oriPrice sit directly on this row, while SeckillsBean keeps its prices in the
		 * propertyVOS list.
		 */
		private int price;
		private int oriPrice;

		public int getId() { return id; }
		public void setId(int id) { this.id = id; }
		public int getGoodsId() { return goodsId; }
		public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
		public String getCover() { return cover; }
		public void setCover(String cover) { this.cover = cover; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public int getHasjoin() { return hasjoin; }
		public void setHasjoin(int hasjoin) { this.hasjoin = hasjoin; }
		public int getNeedPeop() { return needPeop; }
		public void setNeedPeop(int needPeop) { this.needPeop = needPeop; }
		public int getServerPeop() { return serverPeop; }
		public void setServerPeop(int serverPeop) { this.serverPeop = serverPeop; }
		public int getPrice() { return price; }
		public void setPrice(int price) { this.price = price; }
		public int getOriPrice() { return oriPrice; }
		public void setOriPrice(int oriPrice) { this.oriPrice = oriPrice; }
	}

	/**
	 * Holds one seckill row whose prices live in a nested list rather than on the row itself.
	 */
	public static class SeckillsBean {
		private int id;
		private int goodsId;
		private String cover;
		private String title;
		/**
		 * Kept as a String, so any time arithmetic needs the caller to parse it first.
		 */
		private String endTime;
		private int salesVolume;
		private int joinNumber;
		/**
		 * Prices exist only per entry of this list; a null or empty list leaves the row without
		 * any price, so callers check it before reading element 0.
		 */
		private List<PropertyVOSBean> propertyVOS;

		public int getId() { return id; }
		public void setId(int id) { this.id = id; }
		public int getGoodsId() { return goodsId; }
		public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
		public String getCover() { return cover; }
		public void setCover(String cover) { this.cover = cover; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getEndTime() { return endTime; }
		public void setEndTime(String endTime) { this.endTime = endTime; }
		public int getSalesVolume() { return salesVolume; }
		public void setSalesVolume(int salesVolume) { this.salesVolume = salesVolume; }
		public int getJoinNumber() { return joinNumber; }
		public void setJoinNumber(int joinNumber) { this.joinNumber = joinNumber; }
		public List<PropertyVOSBean> getPropertyVOS() { return propertyVOS; }
		public void setPropertyVOS(List<PropertyVOSBean> propertyVOS) { this.propertyVOS = propertyVOS; }

		/**
		 * Holds one price pair; originalPrice is spelled differently from the oriPrice used by
		 * AssemblesBean and by the props beans.
		 */
		public static class PropertyVOSBean {
			private int price;
			private int originalPrice;

			public int getPrice() { return price; }
			public void setPrice(int price) { this.price = price; }
			public int getOriginalPrice() { return originalPrice; }
			public void setOriginalPrice(int originalPrice) { this.originalPrice = originalPrice; }
		}
	}

	/** Advert block: mode11 is the left side, mode12 the right side (1-4 tiles each). */
	public static class RecommendBean {
		/**
		 * The model1 fields form one group (title, end time as text, lock, status) and the model2
		 * fields another (title, subtitle, label), while the tile lists are spelled mode11 and
		 * mode12 without the l, so accessors use those spellings.
		 */
		private String model1Title;
		private String model1EndTime;
		/**
		 * model1Lock and model1Status are plain ints that this class stores without interpreting
		 * them.
		 */
		private int model1Lock;
		private int model1Status;
		private String model2Title;
		private String model2Subtitle;
		private String model2Label;
		/**
		 * The tile count is not enforced here; a list of any length, or null, is stored as given.
		 */
		private List<Mode11Bean> mode11;
		private List<Mode12Bean> mode12;

		public String getModel1Title() { return model1Title; }
		public void setModel1Title(String model1Title) { this.model1Title = model1Title; }
		public String getModel1EndTime() { return model1EndTime; }
		public void setModel1EndTime(String model1EndTime) { this.model1EndTime = model1EndTime; }
		public int getModel1Lock() { return model1Lock; }
		public void setModel1Lock(int model1Lock) { this.model1Lock = model1Lock; }
		public int getModel1Status() { return model1Status; }
		public void setModel1Status(int model1Status) { this.model1Status = model1Status; }
		public String getModel2Title() { return model2Title; }
		public void setModel2Title(String model2Title) { this.model2Title = model2Title; }
		public String getModel2Subtitle() { return model2Subtitle; }
		public void setModel2Subtitle(String model2Subtitle) { this.model2Subtitle = model2Subtitle; }
		public String getModel2Label() { return model2Label; }
		public void setModel2Label(String model2Label) { this.model2Label = model2Label; }
		public List<Mode11Bean> getMode11() { return mode11; }
		public void setMode11(List<Mode11Bean> mode11) { this.mode11 = mode11; }
		public List<Mode12Bean> getMode12() { return mode12; }
		public void setMode12(List<Mode12Bean> mode12) { this.mode12 = mode12; }

		/** Left tile. recommendType 1 detail, 2 section, 3 web; businessCid 1-8. */
		public static class Mode11Bean {
			private String cover;
			/**
			 * All four target fields are stored whatever recommendType holds; unset ones stay 0 or
			 * null, and businessCid is not range-checked.
			 */
			private int recommendType;
			private int businessCid;
			private int businessId;
			/**
			 * goodsId and businessId are separate ints, so a tile can carry both at once.
			 */
			private int goodsId;
			private String bannerUrl;

			public String getCover() { return cover; }
			public void setCover(String cover) { this.cover = cover; }
			public int getRecommendType() { return recommendType; }
			public void setRecommendType(int recommendType) { this.recommendType = recommendType; }
			public int getBusinessCid() { return businessCid; }
			public void setBusinessCid(int businessCid) { this.businessCid = businessCid; }
			public int getBusinessId() { return businessId; }
			public void setBusinessId(int businessId) { this.businessId = businessId; }
			public int getGoodsId() { return goodsId; }
			public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
			public String getBannerUrl() { return bannerUrl; }
			public void setBannerUrl(String bannerUrl) { this.bannerUrl = bannerUrl; }
		}

		/** Right tile, same fields as the left one. */
		public static class Mode12Bean {
			/**
			 * Duplicated from Mode11Bean rather than shared, so the two tile classes have to be
			 * kept identical by hand if fields change.
			 */
			private String cover;
			private int recommendType;
			private int businessCid;
			private int businessId;
			private int goodsId;
			private String bannerUrl;

			public String getCover() { return cover; }
			public void setCover(String cover) { this.cover = cover; }
			public int getRecommendType() { return recommendType; }
			public void setRecommendType(int recommendType) { this.recommendType = recommendType; }
			public int getBusinessCid() { return businessCid; }
			public void setBusinessCid(int businessCid) { this.businessCid = businessCid; }
			public int getBusinessId() { return businessId; }
			public void setBusinessId(int businessId) { this.businessId = businessId; }
			public int getGoodsId() { return goodsId; }
			public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
			public String getBannerUrl() { return bannerUrl; }
			public void setBannerUrl(String bannerUrl) { this.bannerUrl = bannerUrl; }
		}
	}
}
