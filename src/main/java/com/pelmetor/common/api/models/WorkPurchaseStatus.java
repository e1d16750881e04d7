/*
 * Purchase quote for a work: divides raw credit and prices by 100 to whole units and derives
 * applied credit, amount due and per-day cost for option 1 (getSd) or 2 (getHd); any other option
 * gives false or 0.
 */
package com.pelmetor.common.api.models;

public class WorkPurchaseStatus {
	public Availability availability;
	public float credit;
	public CategoryWorksResult work;

	public OwnedTransactionResult ownedInfo;

	/**
	 * The cast truncates: a credit of 1250 becomes 12.
	 */
	public int getCredit() {
		return (int) (credit/100f);
	}

	public int getWorkPrice(int option) {
		return work.getWorkPrice(option)/100;
	}

	public int getAccountCredit(int option) {
		return Math.min(getCredit(), getWorkPrice(option));
	}

	public int getTotalDue(int option) {
		return getWorkPrice(option) - getAccountCredit(option);
	}

	public boolean isInStock(int option) {
		boolean inStock = false;
		switch (option) {
			case 1:
				inStock = availability.getSd();
				break;
			case 2:
				inStock = availability.getHd();
				break;
		}
		return inStock;
	}

	public int getCostPerDay(int option) {
		int costPerDay = 0;
		switch (option) {
			case 1:
				costPerDay = work.getSdPricePerDay().intValue()/100;
				break;
			case 2:
				costPerDay = work.getHdPricePerDay().intValue()/100;
				break;
		}
		return costPerDay;
	}

	public int getSellbackCredit(int option) {
		return getWorkPrice(option) - getCostPerDay(option);
	}


	/**
	 * Reduces to getCostPerDay: a price of 5 with a per-day cost of 1 gives a sellback of 4 and a
	 * final cost of 1.
	 */
	public int getFinalCost(int option) {
		return getWorkPrice(option) - getSellbackCredit(option);
	}

	public boolean isOwned() {
		return ownedInfo != null;
	}

	/**
	 * Compares the unscaled credit with the larger unscaled price, so both sides stay in the same
	 * units.
	 */
	public boolean hasEnoughCredit() {
		return credit >= Math.max(work.getSdPrice(), work.getHdPrice());
	}

}
