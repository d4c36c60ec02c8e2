CREATE TABLE chocolat (id serial PRIMARY KEY, nom text, description text, cacao real);
