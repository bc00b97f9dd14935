/*
 * Builds a shared registry that maps command ID strings to ICommand handlers. The constructor
 * creates one instance of each result handler type and passes it to addCommand, which stores it
 * under the ID the handler itself reports. deleteCommand removes an entry by that same key. The
 * map is static, so every ManageCommand instance and every static caller shares one table. That
 * table stays empty until a constructor runs or addCommand is called directly. The field is public
 * and non-final, so code outside this class can also read, change or replace it.
 */
package com.brivivan.command;

import com.brivivan.command.result.Barcode.BarcodeOrdersResult;
import com.brivivan.command.result.Barcode.BillRegisterResult;
import com.brivivan.command.result.BarcodeSelect.BarcodeResult;
import com.brivivan.command.result.Contacts.ContanctsListResult;
import com.brivivan.command.result.Contacts.DeteleContanctsResult;
import com.brivivan.command.result.Contacts.DetelePassengerOrderResult;
import com.brivivan.command.result.Contacts.DetelePassengerResult;
import com.brivivan.command.result.Contacts.FlightAddPassengerResult;
import com.brivivan.command.result.Contacts.FlightListResult;
import com.brivivan.command.result.Contacts.FlightPassengerResult;
import com.brivivan.command.result.Contacts.FlightTwPassengerResult;
import com.brivivan.command.result.Contacts.FlightUpdataPassengerResult;
import com.brivivan.command.result.Contacts.FlightUpdataResult;
import com.brivivan.command.result.Contacts.RemoveShoppingResult;
import com.brivivan.command.result.Contacts.UpdataContanctsResult;
import com.brivivan.command.result.FlightContacts.FlightContanctsListResult;
import com.brivivan.command.result.FlightContacts.FlightTwiceContanctsListResult;
import com.brivivan.command.result.Goods.DetailShopResult;
import com.brivivan.command.result.Goods.GoodsListResult;
import com.brivivan.command.result.Goods.ShopsSearchListResult;
import com.brivivan.command.result.Goods.TwGoodsListResult;
import com.brivivan.command.result.OilCardTopup.OilCardTopupResult;
import com.brivivan.command.result.Order.CreateOrderResult;
import com.brivivan.command.result.Order.OrderListResult;
import com.brivivan.command.result.PrepaidPhonQQ.PPQQRegisterResult;
import com.brivivan.command.result.PrepaidPhonQQ.PointCardOrdersResult;
import com.brivivan.command.result.PrepaidPhonQQ.PointCardRegisterResult;
import com.brivivan.command.result.PrepaidPhonQQ.PrepaidPhonPointCardResult;
import com.brivivan.command.result.PrepaidPhonQQ.PrepaidPhonQQResult;
import com.brivivan.command.result.PrepaidPhonQQ.QQBiOrdersResult;
import com.brivivan.command.result.ShopBus.BusTicketOrderResult;
import com.brivivan.command.result.ShopBus.ElectricityOrderResult;
import com.brivivan.command.result.ShopBus.FavouriteDelListResult;
import com.brivivan.command.result.ShopBus.FavouriteDelShopListResult;
import com.brivivan.command.result.ShopBus.FavouriteListResult;
import com.brivivan.command.result.ShopBus.FavouriteShopListResult;
import com.brivivan.command.result.ShopBus.GameOrderResult;
import com.brivivan.command.result.ShopBus.GasOrderResult;
import com.brivivan.command.result.ShopBus.MobiePhoneOrderResult;
import com.brivivan.command.result.ShopBus.MobileCancleOrderResult;
import com.brivivan.command.result.ShopBus.MoviesOrderResult;
import com.brivivan.command.result.ShopBus.MyDetailNoPayOrderListResult;
import com.brivivan.command.result.ShopBus.MyNoPayOrderListResult;
import com.brivivan.command.result.ShopBus.PhoneExchangeOrderResult;
import com.brivivan.command.result.ShopBus.QQOrderResult;
import com.brivivan.command.result.ShopBus.ReshipOrdeOrderResult;
import com.brivivan.command.result.ShopBus.ShopBusSearchListResult;
import com.brivivan.command.result.ShopBus.ShopCancleOrderResult;
import com.brivivan.command.result.ShopBus.ShopsAppBusResult;
import com.brivivan.command.result.ShopBus.ShopsBusOrderPayResult;
import com.brivivan.command.result.ShopBus.ShopsBusOrderResult;
import com.brivivan.command.result.ShopBus.ShopsBusResult;
import com.brivivan.command.result.ShopBus.ShopsListResult;
import com.brivivan.command.result.ShopBus.UpdataListResult;
import com.brivivan.command.result.ShopBus.WaterOrdeOrderResult;
import com.brivivan.command.result.TicketQuery.TicketEndorseResult;
import com.brivivan.command.result.TicketQuery.TicketInfoResult;
import com.brivivan.command.result.TicketQuery.TicketQueryResult;
import com.brivivan.command.result.TwContacts.ContanctsTwoResult;
import com.brivivan.command.result.User.ResultCode;
import com.brivivan.command.result.User.UserRegisterResult;
import com.brivivan.command.result.bus.BusOrderInfoResult;
import com.brivivan.command.result.bus.BusSerachResult;
import com.brivivan.command.result.movie.MovieCinemaPlanOfPlayResult;
import com.brivivan.command.result.movie.MovieCinemaPlayDateResult;
import com.brivivan.command.result.movie.MovieCinemaSeatStateResult;
import com.brivivan.command.result.movie.MovieDetailInfoOfCinemaResult;
import com.brivivan.command.result.movie.MovieListOfCinemaOfAreaResult;
import com.brivivan.command.result.movie.MovieListOfCinemaResult;
import com.brivivan.command.result.movie.MovieListOfCitiesResult;
import com.brivivan.command.result.movie.MovieListOfMoviesResult;
import com.brivivan.command.result.movie.MovieOrderCreateResult;
import com.brivivan.command.result.movie.MovieOrderPaymentResult;
import com.brivivan.command.result.movie.MovieOrderRegisterResult;
import com.brivivan.command.result.phone.MobilePhoneAnalyticalResult;
import com.brivivan.command.result.phone.MobilePhoneOrdersResult;
import com.brivivan.command.result.phone.MobilePhoneRegisterResult;
import com.brivivan.command.result.surrounding.QuerymerchantMapResult;
import com.brivivan.command.result.surrounding.QuerymerchantResult;
import com.brivivan.command.result.surrounding.SurroundingResult;
import com.brivivan.command.result.version.CheckVersionResult;

import java.util.Hashtable;

/**
 * The static methods work without an instance, but the built-in handlers appear in the map only
 * once this class has been constructed at least once.
 */
public class ManageCommand {
	/**
	 * Keys are whatever each handler's getCommandID returns, and values are the handlers
	 * themselves. Hashtable synchronizes each single get, put or remove, but a sequence of calls
	 * is not atomic as a whole. Hashtable also throws NullPointerException for a null key or
	 * value.
	 */
	public static Hashtable<String, ICommand> commads = new Hashtable<String, ICommand>();

	/**
	 * Registration order matters only when two handlers report the same ID, because each put
	 * replaces the earlier entry. A handler further down this list then wins. Every call creates
	 * fresh handler objects and overwrites any entries with matching IDs. Entries under other IDs
	 * are left in place, and entries removed through deleteCommand come back. If a handler
	 * constructor or its getCommandID throws, the loop of puts stops at that point. Earlier
	 * handlers stay registered and later ones are never added.
	 */
	public ManageCommand() {
		// No key is written here, because addCommand asks the handler for its own ID. Two handlers
		// that report the same string therefore collide silently.
		MobilePhoneAnalyticalResult mobilePhoneAnalyticalResult = new MobilePhoneAnalyticalResult();
		addCommand(mobilePhoneAnalyticalResult);

		TicketQueryResult ticketQueryResult = new TicketQueryResult();
		addCommand(ticketQueryResult);

		TicketInfoResult tickinforesult = new TicketInfoResult();
		addCommand(tickinforesult);

		TicketEndorseResult endorseResult = new TicketEndorseResult();
		addCommand(endorseResult);

		BarcodeResult barcodeResult = new BarcodeResult();
		addCommand(barcodeResult);

		BarcodeOrdersResult barcodeOrdersResult = new BarcodeOrdersResult();
		addCommand(barcodeOrdersResult);

		BillRegisterResult billRegisterResult = new BillRegisterResult();
		addCommand(billRegisterResult);

		// 手机充值
		MobilePhoneOrdersResult mobilePhoneOrdersResult = new MobilePhoneOrdersResult();
		// The locals are used only to pass the object along, so each handler is reachable
		// afterwards only through the map under its ID.
		addCommand(mobilePhoneOrdersResult);

		MobilePhoneRegisterResult mobilePhoneRegisterResult = new MobilePhoneRegisterResult();
		addCommand(mobilePhoneRegisterResult);

		// 电信QQ充值
		PrepaidPhonQQResult phonQQResult = new PrepaidPhonQQResult();
		addCommand(phonQQResult);

		QQBiOrdersResult qqBiOrdersResult = new QQBiOrdersResult();
		addCommand(qqBiOrdersResult);

		PPQQRegisterResult ppqqRegisterResult = new PPQQRegisterResult();
		addCommand(ppqqRegisterResult);

		// 预付费电话充值卡
		PrepaidPhonPointCardResult phonPointCardResult = new PrepaidPhonPointCardResult();
		addCommand(phonPointCardResult);

		PointCardOrdersResult pointCardOrdersResult = new PointCardOrdersResult();
		addCommand(pointCardOrdersResult);

		PointCardRegisterResult pointCardRegisterResult = new PointCardRegisterResult();
		addCommand(pointCardRegisterResult);

		//商品
		GoodsListResult goodsListResult = new GoodsListResult();
		// The grouping comments in this constructor only sort the code for reading and have no
		// effect on lookup. Similar handlers appear again further down, for example another
		// goods-list handler at the later goods section.
		addCommand(goodsListResult);

		//商店
		DetailShopResult detailShopResult = new DetailShopResult();
		addCommand(detailShopResult);

		ShopsListResult shopsListResult = new ShopsListResult();
		addCommand(shopsListResult);

		UpdataListResult updataListResult = new UpdataListResult();
		addCommand(updataListResult);

		ContanctsListResult contanctsListResult = new ContanctsListResult();
		addCommand(contanctsListResult);

		// 国内机票
		FlightContanctsListResult flightContanctsListResult = new FlightContanctsListResult();
		addCommand(flightContanctsListResult);

		// This registration sits under the flight section comment, but its position changes
		// nothing unless its ID matches one already stored.
		OrderListResult orderlistResult = new OrderListResult();
		addCommand(orderlistResult);

		CreateOrderResult createorderResult = new CreateOrderResult();
		addCommand(createorderResult);

		MovieListOfCitiesResult movieListOfCitiesResult = new MovieListOfCitiesResult();
		addCommand(movieListOfCitiesResult);

		MovieListOfMoviesResult movieListOfMoviesResult = new MovieListOfMoviesResult();
		addCommand(movieListOfMoviesResult);

		// 国内公车
		BusSerachResult busSerachResult = new BusSerachResult();
		addCommand(busSerachResult);

		ContanctsTwoResult ttcontact = new ContanctsTwoResult();
		addCommand(ttcontact);

		// code
		ResultCode resultcode = new ResultCode();
		// This is registered like every other handler. Its entry can be replaced only if a later
		// handler reports the same ID.
		addCommand(resultcode);

		UserRegisterResult userRegisterResult = new UserRegisterResult();
		addCommand(userRegisterResult);

		FlightListResult flightlistresult = new FlightListResult();
		addCommand(flightlistresult);

		FlightUpdataResult flightUpdataResult = new FlightUpdataResult();
		addCommand(flightUpdataResult);

		FlightPassengerResult flightpassenageresult = new FlightPassengerResult();
		addCommand(flightpassenageresult);

		FlightAddPassengerResult flightAddPassengerResult = new FlightAddPassengerResult();
		addCommand(flightAddPassengerResult);

		FlightUpdataPassengerResult flightUpdataPassengerResult = new FlightUpdataPassengerResult();
		addCommand(flightUpdataPassengerResult);

		FlightTwPassengerResult flightTwPassengerResult=new FlightTwPassengerResult();
		// Separate handler types are registered for single and second-list passenger and contact
		// results. They stay distinct entries only if their getCommandID values differ.
		addCommand(flightTwPassengerResult);

		FlightTwiceContanctsListResult flightTwiceContanctsListResult = new FlightTwiceContanctsListResult();
		addCommand(flightTwiceContanctsListResult);

		BusOrderInfoResult busOrderInfoResult = new BusOrderInfoResult();
		addCommand(busOrderInfoResult);

		// 商店
		FavouriteListResult favouriteListResult = new FavouriteListResult();
		// The favourite handlers are split across the list, and the delete-list one is added near
		// the end. Because insertion order in a Hashtable does not affect lookup, this split
		// matters only if IDs clash.
		addCommand(favouriteListResult);

		FavouriteShopListResult favouriteShopListResult = new FavouriteShopListResult();
		addCommand(favouriteShopListResult);

		FavouriteDelShopListResult favouriteDelShopListResult = new FavouriteDelShopListResult();
		addCommand(favouriteDelShopListResult);

		// 商品
		ShopsSearchListResult shopsSearchListResult = new ShopsSearchListResult();
		addCommand(shopsSearchListResult);

		TwGoodsListResult twGoodsListResult = new TwGoodsListResult();
		addCommand(twGoodsListResult);

		ShopsBusResult shopsBusResult = new ShopsBusResult();
		addCommand(shopsBusResult);

		UpdataContanctsResult updataContanctsResult = new UpdataContanctsResult();
		addCommand(updataContanctsResult);

		DeteleContanctsResult deteleContanctsResult = new DeteleContanctsResult();
		addCommand(deteleContanctsResult);

		MovieListOfCinemaResult cinemaResult = new MovieListOfCinemaResult();
		addCommand(cinemaResult);

		MovieListOfCinemaOfAreaResult cinemaOfAreaResult = new MovieListOfCinemaOfAreaResult();
		addCommand(cinemaOfAreaResult);

		MovieDetailInfoOfCinemaResult detailInfoOfCinemaResult = new MovieDetailInfoOfCinemaResult();
		addCommand(detailInfoOfCinemaResult);

		// The shop-bus handlers for order, app, search and cancel are each stored as a separate
		// entry, so replacing one through addCommand leaves the others untouched.
		ShopsBusOrderResult shopsBusOrderResult = new ShopsBusOrderResult();
		addCommand(shopsBusOrderResult);

		ShopsAppBusResult shopsAppBusResult = new ShopsAppBusResult();
		addCommand(shopsAppBusResult);

		ShopBusSearchListResult shopBusSearchListResult = new ShopBusSearchListResult();
		addCommand(shopBusSearchListResult);

		ShopCancleOrderResult shopCancleOrderResult = new ShopCancleOrderResult();
		addCommand(shopCancleOrderResult);

		MobiePhoneOrderResult mobiePhoneOrderResult = new MobiePhoneOrderResult();
		addCommand(mobiePhoneOrderResult);

		MovieCinemaPlayDateResult cinemaPlayDateResult = new MovieCinemaPlayDateResult();
		addCommand(cinemaPlayDateResult);

		MovieCinemaPlanOfPlayResult cinemaPlanOfPlayResult = new MovieCinemaPlanOfPlayResult();
		addCommand(cinemaPlanOfPlayResult);

		MovieCinemaSeatStateResult cinemaSeatStateResult = new MovieCinemaSeatStateResult();
		addCommand(cinemaSeatStateResult);

		SurroundingResult surroundingResult = new SurroundingResult();
		addCommand(surroundingResult);

		QuerymerchantResult querymerchantResult = new QuerymerchantResult();
		addCommand(querymerchantResult);

		MovieOrderCreateResult movieOrderCreateResult = new MovieOrderCreateResult();
		addCommand(movieOrderCreateResult);

		QuerymerchantMapResult querymerchantMapResult = new QuerymerchantMapResult();
		addCommand(querymerchantMapResult);

		// The utility and top-up order handlers are consecutive puts. Any of them can be withdrawn
		// later with deleteCommand using its ID.
		ReshipOrdeOrderResult reshipOrdeOrderResult = new ReshipOrdeOrderResult();
		addCommand(reshipOrdeOrderResult);

		MobileCancleOrderResult mobileCancleOrderResult = new MobileCancleOrderResult();
		addCommand(mobileCancleOrderResult);

		WaterOrdeOrderResult waterOrdeOrderResult = new WaterOrdeOrderResult();
		addCommand(waterOrdeOrderResult);

		ElectricityOrderResult electricityOrderResult = new ElectricityOrderResult();
		addCommand(electricityOrderResult);

		GasOrderResult gasOrderResult = new GasOrderResult();
		addCommand(gasOrderResult);

		PhoneExchangeOrderResult phoneExchangeOrderResult = new PhoneExchangeOrderResult();
		addCommand(phoneExchangeOrderResult);

		QQOrderResult qq = new QQOrderResult();
		addCommand(qq);

		GameOrderResult game = new GameOrderResult();
		addCommand(game);

		BusTicketOrderResult busTicketOrderResult = new BusTicketOrderResult();
		addCommand(busTicketOrderResult);

		MoviesOrderResult moviesOrderResult = new MoviesOrderResult();
		addCommand(moviesOrderResult);

		MovieOrderRegisterResult registerOrderResult = new MovieOrderRegisterResult();
		addCommand(registerOrderResult);

		MovieOrderPaymentResult orderPaymentResult = new MovieOrderPaymentResult();
		addCommand(orderPaymentResult);

		// 商店
		FavouriteDelListResult favouriteDelListResult = new FavouriteDelListResult();
		// This reuses the shop section heading from above. The handler is simply one more put into
		// the same table.
		addCommand(favouriteDelListResult);

		ShopsBusOrderPayResult shopsBusOrderPayResult = new ShopsBusOrderPayResult();
		addCommand(shopsBusOrderPayResult);

		CheckVersionResult versionResult = new CheckVersionResult();
		// The version-check handler goes into the same map as the order handlers, with nothing to
		// tell them apart except their ID strings.
		addCommand(versionResult);

		DetelePassengerResult detelePassengerResult = new DetelePassengerResult();
		addCommand(detelePassengerResult);

		DetelePassengerOrderResult detelePassengerOrderResult = new DetelePassengerOrderResult();
		addCommand(detelePassengerOrderResult);

		RemoveShoppingResult removeShoppingResult = new RemoveShoppingResult();
		addCommand(removeShoppingResult);

		OilCardTopupResult oilCardTopupResult = new OilCardTopupResult();
		addCommand(oilCardTopupResult);

		MyNoPayOrderListResult myNoPayOrderListResult = new MyNoPayOrderListResult();
		addCommand(myNoPayOrderListResult);

		MyDetailNoPayOrderListResult myDetailNoPayOrderListResult = new MyDetailNoPayOrderListResult();
		// This is the final put of the constructor, so it overrides any earlier handler that
		// reports the same ID. Once it returns, the full built-in set is present.
		addCommand(myDetailNoPayOrderListResult);
	}

	/**
	 * getCommandID is read once, at the moment of insertion. If the handler later returns a
	 * different ID, the entry stays under the old key. A null command fails with
	 * NullPointerException on the method call, and a null ID fails inside Hashtable.put.
	 * Registering a handler whose ID is already present drops the previous handler, because the
	 * value returned by put is discarded. For example, adding A and then B, both reporting the
	 * same ID, leaves only B.
	 */
	public static void addCommand(ICommand command) {
		commads.put(command.getCommandID(), command);
	}

	/**
	 * Removing a key that is not present changes nothing. A null key throws NullPointerException
	 * from Hashtable. Constructing another ManageCommand afterwards puts back any built-in handler
	 * with that ID.
	 */
	public static void deleteCommand(String key) {
		commads.remove(key);
	}
}
