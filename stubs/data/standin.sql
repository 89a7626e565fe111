-- Data set of the stand-in for the map service (stubs/): not the real service's data.
-- Loaded into an in-memory H2 database when the stand-in starts.

-- Images: extent in degrees (xul/yul upper left, xlr/ylr lower right), acquisition date as y-m-d.
CREATE TABLE IMAGES (TID VARCHAR(16) PRIMARY KEY, ACQUIRED VARCHAR(10), OWNER VARCHAR(32), EPSG INT,
    RESOLUTION DOUBLE PRECISION, SENSOR VARCHAR(32), ACCURACY DOUBLE PRECISION,
    XUL DOUBLE PRECISION, YUL DOUBLE PRECISION, XLR DOUBLE PRECISION, YLR DOUBLE PRECISION,
    LAYERSTACK INT, SHOWN BOOLEAN);
INSERT INTO IMAGES VALUES
    ('T1001', '2019-4-17', 'Aerial Survey Co', 4326, 0.5, 'ortho camera', 1.5, -105.10, 40.10, -104.90, 39.90, 1, TRUE),
    ('T1002', '2021-11-3', 'Aerial Survey Co', 4326, 0.3, 'ortho camera', 1.0, -105.05, 40.05, -104.95, 39.95, 1, TRUE),
    ('T1003', '2015-6-30', 'Orbital Imaging', 32613, 2.5, 'satellite pan', 5.0, -106.00, 41.00, -104.00, 39.00, 1, FALSE),
    ('T1004', '2018-2-11', 'Orbital Imaging', 32610, 2.5, 'satellite pan', 5.0, -123.00, 38.00, -122.00, 37.00, 1, TRUE),
    ('T2001', '2020-8-9', 'City Planning', 4326, 1.0, 'lidar', 0.8, -105.02, 40.02, -104.98, 39.98, 2, TRUE);

-- Places known to the geocoder.
CREATE TABLE PLACES (LAT DOUBLE PRECISION, LON DOUBLE PRECISION, ADDRESS VARCHAR(64), CITY VARCHAR(32),
    STATE VARCHAR(8), ZIP VARCHAR(10), COUNTY VARCHAR(32), COUNTRY VARCHAR(32));
INSERT INTO PLACES VALUES
    (40.0010, -105.0020, '100 Main St', 'Springfield', 'CO', '80301', 'Boulder', 'USA'),
    (40.0150, -105.0100, '200 Oak Ave', 'Springfield', 'CO', '80302', 'Boulder', 'USA'),
    (40.0030, -104.9990, '12 Main St', 'Springfield', 'CO', '80301', 'Boulder', 'USA'),
    (39.9900, -104.9900, '15 Elm St', 'Riverton', 'CO', '80020', 'Broomfield', 'USA'),
    (37.5000, -122.5000, '1 Harbor Rd', 'Bayview', 'CA', '94016', 'San Mateo', 'USA'),
    (44.8000, -68.7800, '2 Mill & Main St', 'Bangor', 'ME', '04401', 'Penobscot', 'USA');

-- Clients: the layer stacks and the app ids of each client id.
CREATE TABLE CLIENT_LAYERSTACKS (CLIENTID VARCHAR(16), LAYERSTACK INT);
INSERT INTO CLIENT_LAYERSTACKS VALUES ('c1', 1), ('c1', 2), ('c2', 2);
CREATE TABLE CLIENT_APPS (CLIENTID VARCHAR(16), APPID VARCHAR(16));
INSERT INTO CLIENT_APPS VALUES ('c1', 'viewer'), ('c1', 'planner'), ('c2', 'viewer');

-- Server coverages: each has a table of its features, named by its id, with X (longitude) and Y (latitude).
CREATE TABLE COVERAGES (ID VARCHAR(16) PRIMARY KEY, DESCRIPTION VARCHAR(64), INFO VARCHAR(64), CATEGORY VARCHAR(16),
    LAYERSTACK INT, ISVECTOR BOOLEAN, DEFAULTVISIBLE BOOLEAN);
INSERT INTO COVERAGES VALUES
    ('schools', 'Schools', 'public and private schools', 'education', 1, TRUE, TRUE),
    ('hospitals', 'Hospitals', 'hospitals and clinics', 'health', 1, TRUE, FALSE),
    ('parcels', 'Parcels', 'land parcels', 'cadastre', 2, TRUE, TRUE);

CREATE TABLE "schools" (X DOUBLE PRECISION, Y DOUBLE PRECISION, NAME VARCHAR(32), PUPILS INT);
INSERT INTO "schools" VALUES
    (-105.0010, 40.0010, 'North School', 420),
    (-104.9980, 39.9990, 'South School', 310),
    (-105.0040, 40.0030, 'Hill Academy', 150),
    (-105.0200, 40.0200, 'Far School', 200);

CREATE TABLE "hospitals" (X DOUBLE PRECISION, Y DOUBLE PRECISION, NAME VARCHAR(32), BEDS INT);
INSERT INTO "hospitals" VALUES
    (-105.0002, 40.0004, 'General Hospital', 250),
    (-104.9950, 39.9960, 'East Clinic', 20);

CREATE TABLE "parcels" (X DOUBLE PRECISION, Y DOUBLE PRECISION, PARCEL VARCHAR(16), AREA DOUBLE PRECISION);
INSERT INTO "parcels" VALUES
    (-105.0005, 40.0005, 'P-001', 1200.0);
