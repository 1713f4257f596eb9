/*
 * Holds a member's profile: identity, body measures, points target, weigh-in day, food system,
 * maintenance state, unit and goal objects, roles, nursing status and several dates. It implements
 * Serializable so whole objects can be written and restored. This requires every field type,
 * including WWEnergyUnit, WWWeightUnit, WWGoalWeight and WWHealthyBMIRange, to be serializable
 * too, or writing fails. Setters and getters store and return values without checks or conversion.
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;
import java.util.Date;

public class WWMemberUser implements Serializable {

    /**
     * Fixed at 1, so old serialized data keeps loading while this stays the same; it must change
     * if a field change makes old data incompatible.
     */
    private static final long serialVersionUID = 1L;
    private String MemberNumber = "";
    private String FirstName = "";
    /**
     * -1 is the starting value before a gender is set. Numeric fields without an initializer start
     * at 0 and the Date fields at null.
     */
    private int Gender = -1;
    private float Weight;
    private float Height;
    /**
     * Starts true, so a new object counts as having finished getting started until a setter says
     * otherwise.
     */
    private boolean GettingStartedCompleted = true;
    private int PointsTarget;
    private int WeighInDay;
    private int FoodSystem;
    private boolean IsInMaintenance;
    /**
     * The unit, goal and BMI range objects are created up front, so their getters do not return
     * null on a fresh object; setters can still replace them with null.
     */
    private WWEnergyUnit EnergyUnit = new WWEnergyUnit();
    private WWWeightUnit WeightUnit = new WWWeightUnit();
    private WWGoalWeight GoalWeight = new WWGoalWeight();
    private int Age;
    /**
     * Roles is a single string and starts null, unlike MemberNumber and FirstName, which start
     * empty.
     */
    private String Roles;
    private int NursingStatus;
    private int PV2ArchivalDays;
    private boolean IsWeightEntered;
    private WWHealthyBMIRange HealthyBMIRange = new WWHealthyBMIRange();
    private Date BirthDate;//The BirthDate in the Date type
    private Date LastWeighInDate;
    private Date EnrollmentDate;
    private Date PV2CutoffDate;
    private Date PV2LaunchDate;

    /**
     * Only FirstName and MemberNumber appear, e.g. FirstName=X;MemberNumber=123; all other fields
     * are left out.
     */
    @Override
    public String toString() {
        return "FirstName=" + FirstName + ";MemberNumber=" + MemberNumber;
    }

    public void setMemberNumber(String memberNumber) {
        this.MemberNumber = memberNumber;
    }

    public String getMemberNumber(){
        return this.MemberNumber;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getFirstName() {
        return this.FirstName;
    }

    public void setGender(int gender) {
        this.Gender = gender;
    }

    public int getGender() {
        return this.Gender;
    }

    public void setWeight(float weight){
        this.Weight = weight;
    }

    public float getWeight(){
        return this.Weight;
    }

    public void setHeight(float height) {
        this.Height = height;
    }

    public float getHeight() {
        return this.Height;
    }

    public void setGettingStartedCompleted(boolean gettingStartedCompleted) {
        this.GettingStartedCompleted = gettingStartedCompleted;
    }

    public boolean isGettingStartedCompleted() {
        return this.GettingStartedCompleted;
    }

    public void setPointsTarget(int pointsTarget){
        this.PointsTarget = pointsTarget;
    }

    public int getPointsTarget(){
        return this.PointsTarget;
    }

    public void setWeighInDay(int weighInDay) {
        this.WeighInDay = weighInDay;
    }

    public int getWeighInDay(){
        return this.WeighInDay;
    }

    public void setFoodSystem(int foodSystem) {
        this.FoodSystem = foodSystem;
    }

    public int getFoodSystem() {
        return this.FoodSystem;
    }

    public void setIsInMaintenance(boolean isInMaintenance) {
        this.IsInMaintenance = isInMaintenance;
    }

    public boolean isIsInMaintenance() {
        return this.IsInMaintenance;
    }

    /**
     * Stores the reference given, so later changes to that object through the caller's reference
     * also show in this member.
     */
    public void setEnergyUnit(WWEnergyUnit energyUnit) {
        this.EnergyUnit = energyUnit;
    }

    public WWEnergyUnit getEnergyUnit() {
        return this.EnergyUnit;
    }

    public void setWeightUnit(WWWeightUnit weightUnit) {
        this.WeightUnit = weightUnit;
    }

    public WWWeightUnit getWeightUnit() {
        return this.WeightUnit;
    }

    public void setGoalWeight(WWGoalWeight goalWeight) {
        this.GoalWeight = goalWeight;
    }

    public WWGoalWeight getGoalWeight() {
        return this.GoalWeight;
    }

    public void setAge(int age) {
        this.Age = age;
    }

    public int getAge() {
        return this.Age;
    }

    public void setRoles(String roles) {
        this.Roles = roles;
    }

    public String getRoles() {
        return this.Roles;
    }

    public void setNursingStatus(int nursingStatus) {
        this.NursingStatus = nursingStatus;
    }

    public int getNursingStatus() {
        return this.NursingStatus;
    }

    public void setPV2ArchivalDays(int pV2ArchivalDays) {
        this.PV2ArchivalDays = pV2ArchivalDays;
    }

    public int getPV2ArchivalDays() {
        return this.PV2ArchivalDays;
    }

    public void setIsWeightEntered(boolean isWeightEntered) {
        this.IsWeightEntered = isWeightEntered;
    }

    public boolean isIsWeightEntered() {
        return this.IsWeightEntered;
    }

    public void setHealthyBMIRange(WWHealthyBMIRange healthyBMIRange) {
        this.HealthyBMIRange = healthyBMIRange;
    }

    public WWHealthyBMIRange getHealthyBMIRange() {
        return this.HealthyBMIRange;
    }

    public void setBirthDate(Date birthDate) {
        this.BirthDate = birthDate;
    }

    /**
     * Returns the Date object itself; since Date is mutable, changing it through the returned
     * reference changes this member's stored value too.
     */
    public Date getBirthDate() {
        return BirthDate;
    }

    public void setLastWeighInDate(Date lastWeighInDate) {
        this.LastWeighInDate = lastWeighInDate;
    }

    public Date getLastWeighInDate() {
        return LastWeighInDate;
    }

    public void setEnrollmentDate(Date enrollmentDate) {
        this.EnrollmentDate = enrollmentDate;
    }

    public Date getEnrollmentDate() {
        return EnrollmentDate;
    }

    public void setPV2CutoffDate(Date pV2CutoffDate) {
        this.PV2CutoffDate = pV2CutoffDate;
    }

    public Date getPV2CutoffDate() {
        return PV2CutoffDate;
    }

    /**
     * Like the other Date setters, this accepts null and stores it as is.
     */
    public void setPV2LaunchDate(Date pV2LaunchDate) {
        this.PV2LaunchDate = pV2LaunchDate;
    }

    public Date getPV2LaunchDate() {
        return PV2LaunchDate;
    }

}
