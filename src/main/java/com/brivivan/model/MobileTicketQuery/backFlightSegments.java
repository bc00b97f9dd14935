/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.brivivan.model.MobileTicketQuery;

public class backFlightSegments 
{
}
